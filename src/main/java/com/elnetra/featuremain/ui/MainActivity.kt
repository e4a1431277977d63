/*
 * Hosts the main feature screens, swapping fragments in one container as MainAction events arrive
 * in handleEvent, and shows a banner that slides down from the top. While started, it collects two
 * MyService flows: one keeps serviceRunning current, and the other turns wake-up events into
 * dispatched actions. syncServiceState opens home first. Then, depending on the launching intent,
 * it stops or restarts the service, asks for a rating, or opens the permission screen once. Volume
 * keys are passed to the view model, except while the service runs, when they are consumed.
 */
package com.elnetra.featuremain.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.elnetra.base.BaseApp
import com.elnetra.base.service.MyService
import com.elnetra.featuremain.ui.home.HomeFragment
import com.elnetra.base.ui.BaseFeatureActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import main.BannerTouchListener
import com.elnetra.featuremain.ui.MainAction.OpenGuide
import com.elnetra.featuremain.ui.MainAction.OpenSoundDetail
import app.ui.binding.FrameTextBinding
import com.elnetra.featuremain.R.dimen as DimenIds
import com.elnetra.featuremain.R.layout as LayoutIds
import com.elnetra.featuremain.R.string as StringIds
import com.elnetra.featuremain.R.id as ViewIds
import screen.ScreenType
import app.media.NotificationHelper
import notify.NotificationDeactivateFragment
import arrange.ArrangeFragment
import permission.ui.RequestPermissionFragment
import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment
import com.elnetra.featuremain.ui.welneria.SoundDetailFragment
import app.ui.screens.NotifyActivateFragment
import alertui.AlertFragment
import com.elnetra.base.service.WakeUpType
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences
import rate.RateDialog
import screen.ScreenType as AppScreen
import analytics.logEvent
import app.util.checkFirstLaunch
import app.util.isServiceRunning
import volume.VolumeEvent
import pelritix.ServiceGuideFragment
import setting.SettingFragment

@AndroidEntryPoint(BaseFeatureActivity::class)
class MainActivity :
    Hilt_MainActivity<MainAction, FeatureMainViewModel, FrameTextBinding>(LayoutIds.activity_home) {

    /**
     * Injected by Hilt during super.onCreate, so it can't be read before that call returns.
     */
    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var notificationHelper: NotificationHelper

    /**
     * Inflated on the first read and unsynchronized, so it must only be read on the main thread.
     */
    override val binding: FrameTextBinding by lazy(LazyThreadSafetyMode.NONE) {
        FrameTextBinding.inflate(layoutInflater)
    }

    override fun isAdsEnabled() = true

    /**
     * The container OpenHome replaces the home fragment into.
     */
    val containerId: Int = ViewIds.main_feature_container

    override val viewModel: FeatureMainViewModel by viewModels()

    /**
     * Read once from the launching intent and cached, so an intent set later is not seen; it is
     * empty when the intent has no action.
     */
    val notifyAction: String by lazy { intent.action.orEmpty() }

    /**
     * Defaults to false when the launching intent lacks the extra.
     */
    val notifyEnabled: Boolean by lazy { intent.getBooleanExtra("notify_enabled", false) }

    var serviceRunning = false
    /**
     * When true, the next OpenHome stops the service, shows the deactivate screen and clears the
     * flag.
     */
    var deactivatePending = false

    override fun setupClickListeners() {
        binding.layoutNotification.setOnTouchListener(BannerTouchListener(this))
    }

    override fun observeFlows() {
        super.observeFlows()
        val currentService = MyService.currentServiceFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // True only when the current service class is exactly MyService; any other class,
                // or none, gives false.
                currentService.collect { currentClass ->
                    serviceRunning = currentClass == MyService::class.java
                }
            }
        }
        // The service's alarm state (app/inject/StateCollector, kind 6 and up): the trigger opens the
        // alert, the end of the play time the activated screen; NoneWakeUp opens nothing.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                MyService.stateHolder.collect { event ->
                    if (event == WakeUpType.StartWakeUp.INSTANCE) {
                        viewModel.dispatch(MainAction.OpenAlertScreen.INSTANCE)
                    } else if (event == WakeUpType.WakeUpTimeOut.INSTANCE) {
                        viewModel.dispatch(MainAction.OpenNotificationActivate.INSTANCE)
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Combined inset type mask
        val systemBars = insets.getInsets(647)
        // Top padding equals the system-bar inset plus the _16dp dimension; for example, a 63px
        // inset and a 42px dimension give 105px.
        binding.layoutNotification.updatePaddingRelative(
            top = systemBars.top + resources.getDimensionPixelSize(
                DimenIds._16dp
            )
        )
        // Returning CONSUMED stops the insets from being passed to child views, so only the banner
        // is padded here.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light icons on the system bars
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
        analytics.logEvent("first_open_4_open_main")
        BaseApp.currentScreen = AppScreen.HOME
        adsSettings.value.showOnResume = false
        // Notifications are marked as denied only when POST_NOTIFICATIONS is missing and
        // CALL_PHONE is granted; if either condition fails, nothing is recorded.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
        ) {
            sharedPrefs.markNotificationDenied()
        }
        // The running check is taken once here; later changes arrive through currentServiceFlow in
        // observeFlows.
        val isRunning = isServiceRunning(MyService::class.java.name)
        lifecycleScope.launch {
            viewModel.onServiceStateChanged(isRunning)
        }
    }

    override fun syncServiceState() {
        sharedPrefs.setServiceRunning(isServiceRunning(MyService::class.java.name))
        // Home is committed first, so the modal screens opened below sit above it on the back
        // stack.
        handleEvent(MainAction.OpenHome.INSTANCE)
        // Any non-blank action turns the service flag and the saved setting off; only
        // "NOTIFY_ACTIVE" then starts the service again. notifyEnabled is checked only when the
        // intent has no action.
        if (notifyAction.isNotBlank()) {
            MyService.setRunning(false)
            sharedPrefs.setServiceEnabled(false)
            if (notifyAction == "NOTIFY_ACTIVE") {
                MyService.start(this)
            }
        } else if (notifyEnabled) {
            handleEvent(MainAction.RateApp(true))
        }
        // The permission screen the splash and the intros preload ads for: opened once, while notifications
        // are not allowed and the config enables it.
        if (!preferences.isShowPermissionScreen &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            remoteConfig.getConfigAppRaw().isEnablePermissionScreen
        ) {
            // The flag is saved before the screen opens, so the screen opens at most once even if
            // the user leaves without granting.
            preferences.isShowPermissionScreen = true
            handleEvent(MainAction.OpenPermission.INSTANCE)
        }
    }

    override fun onStart() {
        super.onStart()
        // The two notification ids are cancelled on every start, not only the first.
        notificationHelper.context.getSystemService(NotificationManager::class.java).cancel(22222)
        notificationHelper.context.getSystemService(NotificationManager::class.java).cancel(11111)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the service runs, volume keys return true here: the view model is not told and
        // super.onKeyDown is not called.
        if (MyService.isRunning() && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            return true
        }
        // fromKeyEvent is set before each volume event so the view model can tell it came from a
        // key; super.onKeyDown is still called afterwards.
        event?.let {
            if (it.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                viewModel.fromKeyEvent = true
                viewModel.onVolumeEvent(VolumeEvent.Down)
            }
            if (it.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                viewModel.fromKeyEvent = true
                viewModel.onVolumeEvent(VolumeEvent.Up)
            }
            if (it.keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                viewModel.fromKeyEvent = true
                viewModel.onVolumeEvent(VolumeEvent.Mute)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressedHook() {
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // While a view with this id is inside the content view, back is ignored.
        val loadingView = rootView.findViewById<View?>(12345)
        if (loadingView != null) {
            return
        }
        if (!isFinishing && !isDestroyed) {
            // With home as the only entry, back finishes the activity instead of emptying the
            // container; home plus one screen gives a count of 2, which pops that screen.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    override fun handleEvent(event: MainAction) {
        super.handleEvent(event)
        when (event) {
            MainAction.Back.INSTANCE -> onBackPressedHook()
            MainAction.BackToHome.INSTANCE -> {
                // Flags of 0 pop every entry above home and keep home.
                supportFragmentManager
                    .popBackStack(HomeFragment::class.java.name, 0)
            }

            is MainAction.OpenPermission -> {
                addFragment(RequestPermissionFragment(), ScreenType.MODAL)
            }

            is MainAction.OpenHome -> {
                // The class name is both the fragment tag and the back-stack entry name, so
                // findFragmentByTag and popBackStack refer to the same entry.
                val statementName = HomeFragment::class.java.name
                val newFragment = HomeFragment()
                val fm = supportFragmentManager
                val existing = fm.findFragmentByTag(statementName)
                if (existing != null) {
                    // Popping inclusively removes any earlier home, so home appears only once;
                    // allowStateLoss lets the commit go through even after state has been saved.
                    fm.popBackStack(statementName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                fm.commit(allowStateLoss = true) {
                    setReorderingAllowed(true)
                    replace(containerId, newFragment, statementName)
                    addToBackStack(statementName)
                }
                // This runs after home is committed, so the deactivate or activate modal lies
                // above home.
                if (deactivatePending || notifyAction == "NOTIFY_DEACTIVATE") {
                    deactivatePending = false
                    MyService.stop(this)
                    addFragment(NotificationDeactivateFragment(), ScreenType.MODAL)
                }
                if (notifyAction == "NOTIFY_ACTIVE") {
                    addFragment(NotifyActivateFragment(), ScreenType.MODAL)
                }
            }

            MainAction.OpenArrange.INSTANCE -> {
                analytics.logEvent("open_arrange")
                addFragment(ArrangeFragment(), ScreenType.DETAIL)
            }

            MainAction.OpenSetting.INSTANCE -> {
                addFragment(SettingFragment(), ScreenType.DETAIL)
            }

            is OpenSoundDetail -> {
                // Remote config version 1 picks the older screen; any other version picks
                // SoundDetailV2Fragment.
                val isEnable = remoteConfig.getConfigSoundDetailScreen().version == 1
                if (isEnable) {
                    addFragment(SoundDetailFragment.newInstance(event.soundKey), ScreenType.DETAIL)
                } else {
                    addFragment(SoundDetailV2Fragment.newInstance(event.soundKey), ScreenType.DETAIL)
                }
            }

            MainAction.OpenNotificationDeactivate.INSTANCE -> {
                addFragment(NotificationDeactivateFragment(), ScreenType.MODAL)
            }

            MainAction.OpenAlertScreen.INSTANCE -> {
                // Clears the screens above home, as BackToHome does, before the alert is added on
                // top.
                supportFragmentManager
                    .popBackStack(HomeFragment::class.java.name, 0)
                addFragment(AlertFragment(), ScreenType.MODAL)
            }

            MainAction.TurnOnNotification.INSTANCE -> {
                // The alert on top ends the alarm: it stops the service and opens the deactivated screen.
                (supportFragmentManager.fragments.lastOrNull() as? AlertFragment)?.loadAdForPlace("alert_inline")
            }

            MainAction.OpenNotificationActivate.INSTANCE -> {
                addFragment(NotifyActivateFragment(), ScreenType.DETAIL)
                val title = getString(StringIds.notification_feature_activated_message)
                // If the banner is already showing, the pending hide is cancelled and only the
                // text changes. Otherwise it slides from -height to 0 over 350ms; with a 120px
                // banner, translationY goes from -120 to 0.
                if (binding.layoutNotification.isVisible) {
                    animationJob?.cancel()
                    binding.tvMessage.text = title
                } else {
                    binding.layoutNotification.visibility = View.VISIBLE
                    binding.tvMessage.text = title
                    val va = ValueAnimator.ofFloat(-binding.layoutNotification.height.toFloat(), 0f)
                    va.apply {
                        duration = 350
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener { valueAnimator ->
                            binding.layoutNotification.translationY = valueAnimator.animatedValue as Float
                        }
                    }
                    va.start()
                }
                // The job is kept in animationJob, so a repeated activation cancels it and
                // restarts the 3-second wait.
                animationJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(3000L)
                    hideNotificationBanner()
                }
            }

            MainAction.ActivateWhenDismissAds.INSTANCE -> {
                val vm = viewModel
                // Launched in the view model's scope, which outlives a configuration change of
                // this activity.
                vm.viewModelScope.launch {
                    vm.activateFeature()
                }
            }

            MainAction.OpenPolicy.INSTANCE -> {
                val url = getString(StringIds.link_policy)
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "No application supported!", Toast.LENGTH_SHORT).show()
                }
            }

            MainAction.ShareApp.INSTANCE -> {
                // This is a string resource id; getText turns it into the chooser title below.
                val shareSubject = StringIds.all_share
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                // Find the activity behind the context wrappers
                var context: Context = this
                var activity: Activity? = null
                // MainActivity is both a ContextWrapper and an Activity, so the loop stops on its
                // first pass with activity set to this.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    val componentName = activity.componentName
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                }
                intent.type = "text/plain"
                val text = getText(shareSubject)
                val message =
                    "http://play.google.com/store/apps/details?id=" + packageName
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    message as CharSequence
                )
                intent.setAction(Intent.ACTION_SEND)
                intent.removeExtra(Intent.EXTRA_STREAM)
                intent.clipData = null
                // Removes only the read-URI grant bit and keeps FLAG_ACTIVITY_NEW_DOCUMENT.
                intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                startActivity(Intent.createChooser(intent, text))
            }

            is MainAction.RateApp -> {
                // A forced rating always shows the dialog. Otherwise every condition must hold;
                // for example, an open count of 1 or a running service blocks it.
                if (event.isForceShow) {
                    val dialog = RateDialog()
                    dialog.onCloseListener = { dialog.dismiss() }
                    dialog.show(
                        supportFragmentManager,
                        ""
                    )
                } else if (checkFirstLaunch()
                    && !MyService.isRunning()
                    && !sharedPrefs.isRated()
                    && !BaseApp.isShowingAppOpenAd
                    && sharedPrefs.isRateEnabled()
                    && sharedPrefs.getOpenCount() >= 2
                ) {
                    lifecycleScope.launch {
                        RateDialog().show(supportFragmentManager, "")
                    }
                }
            }

            is OpenGuide -> {
                addFragment(ServiceGuideFragment.newInstance(event.firstOption, event.secondOption), ScreenType.DETAIL)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun hideNotificationBanner() {
        // Slides from 0 to -height, then sets the banner to GONE when the animation ends.
        val va = ValueAnimator.ofFloat(0F, -binding.layoutNotification.height.toFloat())
        va.apply {
            duration = 350
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                binding.layoutNotification.translationY = valueAnimator.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.layoutNotification.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        va.start()
    }

    var bannerTranslation: Float = 0F

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Holds the pending 3-second banner hide, so a new activation can cancel it.
     */
    var animationJob: Job? = null
}
