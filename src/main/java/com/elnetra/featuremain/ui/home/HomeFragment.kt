/*
 * Runs the home screen: a large on/off control starts or stops MyService, a mode switch chooses
 * between do-not-touch and pickpocket behavior stored in prefs, and a three-column grid lists
 * sounds from the activity-scoped view model. Activation goes from onActivateClick through guide
 * dialogs and the notification permission to toggleFeature. toggleFeature may show an interstitial
 * first, and that ad's Closed event resumes activation later. The on/off display follows
 * mainViewModel.serviceStatus, which is fed by service broadcasts, by prefs in onResume and by
 * deactivation. observeData registers the receiver and back stack listener that onDestroyView
 * removes, and loadAds fills the home ads and preloads ads for other screens.
 */
package com.elnetra.featuremain.ui.home

import app.ads.AdController as AdsController
import app.ads.AdEvent
import adsext.destroyNativeAd
import adsext.loadNativeAd
import adsext.preloadNativeAd
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import homefeature.isIgnoringBatteryOptimizations as F
import homefeature.collectWhile as g
import homefeature.collectStarted as h
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.util.isNetworkAvailable
import app.util.isMyServiceForeground as isServiceRunning
import rate.RateDialog
import com.elnetra.base.customviews.recyclerview.NpaGridLayoutManager
import com.elnetra.base.service.MyService
import com.elnetra.featuremain.ui.MainAction
import com.elnetra.featuremain.ui.FeatureMainViewModel as MainViewModel
import app.ui.binding.MainBinding as FragmentHomeBinding
import arrange.GridSpacingItemDecoration
import arrange.GridSpacingItemDecoration as SpacingItemDecoration
import app.dialog.AutoStartPermissionDialog as PermissionGuideDialog
import app.dialog.CountDownDialog as CountdownDialog
import androidx.fragment.app.DialogFragment as InfoDialog
import dagger.hilt.android.AndroidEntryPoint
import homefeature.BaseHomeFragment
import com.elnetra.featuremain.ui.FeatureMainViewModel as HomeViewModel
import app.home.lambda.SoundListAdapter as SoundAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.flow.DoNotTouchMyPhoneMode
import app.flow.PickPocketMode
import app.shortcut.ShortcutHelper as ActiveStateNotifier
import permissions.AppPermission
import permissions.PermissionHelper
import permissions.hasPermission
import com.elnetra.featuremain.R
import M6.SoundItem
import screen.ScreenType
import analytics.logEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.makeGone as gone
import app.ui.setClickAction as setOnSafeClickListener
import app.ui.setVisible as showIf
import app.ui.showCustomToast as showToast
import app.ui.startPulse as startHintAnimation
import kotlin.system.exitProcess

@AndroidEntryPoint(BaseHomeFragment::class)
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home, 0) {
    /**
     * Set up in onCreate (fragment, prefs, onResult, lifecycle observer); requests made from
     * clicks rely on that setup having run first.
     */
    private val permissionHelper: PermissionHelper = PermissionHelper()
    private val homeViewModel: HomeViewModel by viewModels()
    override val mainViewModel: MainViewModel by activityViewModels()
    override val screenType = ScreenType.HOME

    private lateinit var soundAdapter: SoundAdapter

    /**
     * Counts back presses inside a 2000 ms window; handleBackPressed resets it to 0 from a delayed
     * coroutine.
     */
    private var backPressCount = 0
    /**
     * Number of grid columns, used both in the cell width formula and in the span lookup, so
     * changing it moves both together.
     */
    private val spanCount by lazy { 3 }
    private val itemSpacing by lazy { spanCount }
    /**
     * Read once on first use, so later remote config changes are not seen by this fragment
     * instance.
     */
    private val homeUiConfig by lazy { remoteConfig().getConfigHomeScreen() }
    private var isFirstLoad = false

    lateinit var infoDialog: InfoDialog

    /**
     * Added in observeData and removed in onDestroyView; any change to the activity back stack,
     * such as returning from another screen, refreshes the home UI.
     */
    private val onBackPressedCallback =
        FragmentManager.OnBackStackChangedListener {
            updateUi()
        }

    /**
     * Converts the two service actions into serviceStatus; the serviceStatus collector in
     * observeData then redraws the on/off state. A null intent or any other action is ignored.
     */
    private val serviceReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                when (intent?.action) {
                    "com.elnetra.recevier.ACTION_SERVICE_STARTED" -> mainViewModel.serviceStatus.value = true
                    "com.elnetra.recevier.ACTION_SERVICE_STOPPED" -> mainViewModel.serviceStatus.value = false
                }
            }
        }

    /**
     * BindingFactory binds to requireView(), so the binding can only be used while the fragment's
     * view exists.
     */
    override val binding: FragmentHomeBinding by viewBinding(BindingFactory())

    /**
     * Starts the service before checking the mode. Pickpocket mode skips the countdown, clears the
     * pending flag and opens the activation notification screen at once. The other mode first runs
     * a countdown dialog.
     */
    fun activateFeature() {
        analytics().logEvent("active_feature")
        MyService.start(requireContext())
        if (isPickpocketMode()) {
            analytics().logEvent("active_feature_anti_pickpocketing")
            prefs().isPickpocketPending = false
            handleAction(MainAction.OpenNotificationActivate.INSTANCE)
            return
        }
        analytics().logEvent("active_feature_do_not_touch")
        // With isAdvancedMode true the dialog counts 10 seconds, otherwise 6.
        val countdownSeconds = if (prefs().isAdvancedMode) 10 else 6
        val dialog = CountdownDialog.newInstance(countdownSeconds)
        // Runs when the countdown ends; it dismisses the dialog and sets the on-state display
        // directly, not only through the serviceStatus broadcast path.
        dialog.onFinished = {
            dialog.dismiss()
            // Auto exit (settings): Main closes once the countdown is over; the service keeps running.
            if (prefs().isAutoExitApp) requireActivity().finish()
            updateActiveState(true)
            handleAction(MainAction.OpenNotificationActivate.INSTANCE)
        }
        dialog.show(childFragmentManager, CountdownDialog::class.java.name)
    }

    /**
     * Called on back stack changes and on each ad state emission. The mode options row shows only
     * when advanced mode is off and the remote flag enables pickpocket.
     */
    override fun updateUi() {
        binding.ivSetting.isSelected = prefs().hasNewSetting
        binding.layoutFeatureOptions.showIf(
            !prefs().isAdvancedMode && remoteConfig().getConfigAppRaw().isEnablePickPocket,
        )
        binding.btnUserManual.showIf(homeUiConfig.isShowGuideline)
        // Writes featureMode back from its own value, so any stored value other than the
        // pickpocket code is saved again as the do-not-touch code.
        selectMode(!isPickpocketMode())
        updateManualButton()
    }

    /**
     * Selected only when all six prefs flags are true; if even one is false, for example the loop
     * flag, the button is drawn unselected.
     */
    fun updateManualButton() {
        binding.btnUserManual.isSelected =
            prefs().isSoundEnabled &&
            prefs().isVibrationEnabled &&
            prefs().isFlashEnabled &&
            prefs().isAlarmEnabled &&
            prefs().isLockEnabled &&
            prefs().isLoopEnabled
    }

    /**
     * When the feature is off, this turns it on, possibly behind an interstitial. When it is on,
     * this stops the service and dispatches follow-up actions.
     */
    fun toggleFeature(showAd: Boolean) {
        clickFeedback().perform()
        if (remoteConfig().getConfigAppRaw().isEnablePickPocket) {
            // Hides the mode row on every toggle while pickpocket is enabled; the next updateUi
            // call shows it again if its conditions hold.
            binding.layoutFeatureOptions.gone()
        }
        if (!prefs().isActivated) {
            // Returns without activating. Activation continues from the Closed event for
            // "action_activate_feature" collected in observeData. With homeOpenCount 1 this branch
            // is skipped and activateFeature runs directly.
            if (showAd && prefs().homeOpenCount > 1 && prefs().isAdsEnabled) {
                (adsManager() as AdsController).showInterstitial(requireActivity(), "action_activate_feature")
                return
            }
            activateFeature()
            return
        }
        analytics().logEvent("de_active_feature_by_button")
        // Without a running service no stop broadcast arrives, so the state is reset here
        if (!requireContext().isServiceRunning()) {
            prefs().isActivated = false
            updateActiveState(false)
        }
        // Stopping happens after any local reset, and the rate prompt is dispatched with false
        // after the stop call.
        MyService.stop(requireContext())
        mainViewModel.dispatch(MainAction.RateApp(false))
        // The deactivation screen opens only when the remote home config asks for it.
        if (homeUiConfig.isShowDeactivateScreenFromOnOffHome) {
            mainViewModel.dispatch(MainAction.OpenNotificationDeactivate.INSTANCE)
        }
    }

    /**
     * Saves the chosen mode to prefs at once, so the choice survives even if the feature is never
     * switched on.
     */
    fun selectMode(isDoNotTouch: Boolean) {
        if (isDoNotTouch) {
            binding.layoutDoNotTouchMyPhone.isSelected = true
            binding.layoutPickPocket.isSelected = false
            prefs().featureMode = DoNotTouchMyPhoneMode.INSTANCE.code
            return
        }
        binding.layoutDoNotTouchMyPhone.isSelected = false
        binding.layoutPickPocket.isSelected = true
        prefs().featureMode = PickPocketMode.INSTANCE.code
    }

    fun isPickpocketMode(): Boolean = prefs().featureMode == PickPocketMode.INSTANCE.code

    /**
     * The guide gating applies only after the first launch, while serviceStatus is false and ads
     * are enabled. When the service is on, the click goes straight to the permission check and
     * then to toggleFeature, which deactivates.
     */
    fun onActivateClick() {
        if (prefs().launchCount > 1 && !mainViewModel.serviceStatus.value) {
            if (prefs().isAdsEnabled) {
                // The first guide is shown once; its dismissal calls onActivateClick again, and
                // this branch is skipped on that second pass because the flag is now set.
                if (!prefs().isGuideDialogShown) {
                    prefs().isGuideDialogShown = true
                    val dialog = PermissionGuideDialog()
                    dialog.dismissCallback = { onActivateClick() }
                    dialog.show(childFragmentManager, PermissionGuideDialog::class.java.name)
                    return
                }
                if (homeUiConfig.isShowGuideline) {
                    // This guide's dismissal calls toggleFeature(true) directly, so the
                    // notification permission check below is not reached on that path.
                    if (!F(requireContext())) {
                        val dialog = PermissionGuideDialog()
                        dialog.dismissCallback = { toggleFeature(true) }
                        dialog.show(childFragmentManager, PermissionGuideDialog::class.java.name)
                        return
                    }
                }
            }
        }
        val permission = AppPermission.Notification
        // If the permission is missing but the helper reports it as denied, the feature toggles
        // without it. Otherwise a request is made, and a grant in onResult toggles the feature.
        if (!requireContext().hasPermission(permission)) {
            if (isPermissionDenied(permission)) {
                toggleFeature(true)
                return
            }
            permissionHelper.request(permission)
            return
        }
        toggleFeature(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured by the onResult lambda to mark the automatic request below, so its result is
        // swallowed instead of switching the feature on. Only user-started requests that are
        // granted call toggleFeature.
        var autoRequested = false
        permissionHelper.fragment = this
        permissionHelper.prefs = prefs()
        permissionHelper.onResult = { granted ->
            if (autoRequested) {
                autoRequested = false
            } else if (granted) {
                toggleFeature(true)
            }
        }
        lifecycle.addObserver(permissionHelper)
        val permission = AppPermission.Notification
        // The automatic request happens only when the permission is missing and not denied, the
        // service is not running, the mode is not pickpocket and prefs allow it.
        if (!requireContext().hasPermission(permission) && !isPermissionDenied(permission)) {
            if (!MyService.isRunning() && !isPickpocketMode()) {
                if (prefs().autoRequestNotification) {
                    autoRequested = true
                    permissionHelper.request(permission)
                }
            }
        }
    }

    /**
     * Undoes the receiver and back stack registrations made in observeData and destroys both home
     * native ads placed by loadAds.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(serviceReceiver)
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(onBackPressedCallback)
        adsManager().destroyNativeAd(requireActivity(), "home_bottom", false)
        adsManager().destroyNativeAd(requireActivity(), "home_inline", false)
    }

    override fun onResume() {
        super.onResume()
        // Shows the off state when the service is not running. serviceStatus is then set from
        // prefs().isActivated, and its collector redraws the state from that value.
        if (!requireContext().isServiceRunning()) {
            lifecycleScope.launch {
                updateActiveState(false)
            }
        }
        mainViewModel.serviceStatus.value = prefs().isActivated
        val notifyView = binding.tvNotifyPermissionApi33
        val permission = AppPermission.Notification
        // The permission hint is visible only when the notification permission is missing and the
        // helper reports it denied; tapping the hint requests it again.
        notifyView.visibility =
            if (!requireContext().hasPermission(permission) && isPermissionDenied(permission)) View.VISIBLE else View.GONE
    }

    fun isPermissionDenied(permission: AppPermission.Notification): Boolean = permissionHelper.isDenied(permission)

    /**
     * The hand hint is visible and pulsing while inactive, and hidden with its animation cleared
     * while active. The inactive branch also updates the shortcut state to false.
     */
    fun updateActiveState(active: Boolean) {
        binding.ivHandAnim.visibility = if (!active) View.VISIBLE else View.GONE
        if (binding.ivHandAnim.visibility == View.VISIBLE) {
            binding.ivHandAnim.startHintAnimation()
        } else {
            binding.ivHandAnim.clearAnimation()
        }
        if (active) {
            binding.ivOnOffAnim.setImageResource(R.drawable.ic_home_button_on)
            binding.tvActive.text = getString(R.string.home_label_tap_to_deactive)
            if (binding.ivHandAnim.visibility == View.VISIBLE) {
                binding.ivHandAnim.clearAnimation()
            }
        } else {
            ActiveStateNotifier.applyShortcutState(requireContext(), false)
            binding.ivOnOffAnim.setImageResource(R.drawable.ic_home_button_off)
            binding.tvActive.text = getString(R.string.home_label_tap_to_active)
            if (binding.ivHandAnim.visibility == View.VISIBLE) {
                binding.ivHandAnim.startHintAnimation()
            }
        }
    }

    /**
     * Pairs each registration here with a removal in onDestroyView. The last argument of
     * registerReceiver is passed through as given.
     */
    override fun observeData() {
        super.observeData()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.elnetra.recevier.ACTION_SERVICE_STARTED")
        intentFilter.addAction("com.elnetra.recevier.ACTION_SERVICE_STOPPED")
        ContextCompat.registerReceiver(requireContext(), serviceReceiver, intentFilter, 4)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(onBackPressedCallback)
        g(mainViewModel.actionEvents, Lifecycle.State.CREATED) { action ->
            handleAction(action)
        }
        // The sound grid in the saved order (HomeFragmentHandler kind 1 submitted it in another version).
        g(mainViewModel.flashModes, Lifecycle.State.CREATED) { sounds ->
            soundAdapter.submitList(ArrayList<SoundItem>(sounds))
        }
        // The activation interstitial was dismissed (ActivateWhenDismissAds): protection is turned on now.
        g(mainViewModel.activateEvents, Lifecycle.State.CREATED) {
            activateFeature()
        }
        // Every ad event reloads and preloads ads through loadAds. A Closed event for the
        // activation placement also resumes the activation that toggleFeature held back.
        h((adsManager() as AdsController).adEvents) {
            loadAds()
            if (it is AdEvent.Closed && it.placeName == "action_activate_feature") {
                handleAction(MainAction.ActivateWhenDismissAds.INSTANCE)
            }
        }
        // The single place that redraws the on/off control from serviceStatus, whichever of
        // broadcast, onResume or countdown set it.
        g(mainViewModel.serviceStatus, Lifecycle.State.CREATED) { active ->
            updateActiveState(active)
        }
        h((adsManager() as AdsController).adState) {
            updateUi()
        }
        // Re-reads the selected sound id and rebinds every cell, because any cell's selection may
        // have changed.
        h(mainViewModel.reloadEvent) {
            soundAdapter.selectedId = prefs().selectedSoundId
            soundAdapter.notifyDataSetChanged()
        }
        // A second collector on the same event stream, which rebinds all grid cells on every ad
        // event.
        h((adsManager() as AdsController).adEvents) {
            soundAdapter.notifyDataSetChanged()
        }
        h(mainViewModel.scrollEvent) {
            binding.rvListSound.scrollToPosition(0)
        }
    }

    /**
     * While the app is unrated, the rate dialog is not shown, ads are enabled and the network is
     * up, a back press dispatches RateApp and does not count toward exit.
     */
    override fun handleBackPressed() {
        if (!prefs().isRated) {
            if (!RateDialog.isShown && prefs().isAdsEnabled) {
                if (requireContext().isNetworkAvailable()) {
                    mainViewModel.dispatch(MainAction.RateApp(false))
                    return
                }
            }
        }
        // A second back press while the hint is showing closes the app
        if (++backPressCount == 1) {
            val message = getString(R.string.home_message_double_back)
            requireActivity().showToast(0, message)
            lifecycleScope.launch {
                delay(2000)
                backPressCount = 0
            }
        }
        if (backPressCount == 2) {
            requireActivity().finishAffinity()
            exitProcess(0)
        }
    }

    /**
     * Both the power image and its label lead to onActivateClick. The mode layouts use plain click
     * listeners, and a long press on pickpocket selects it and consumes the event.
     */
    override fun initViews() {
        binding.tvTitle.isSelected = true
        binding.layoutArrange.setOnSafeClickListener { handleAction(MainAction.OpenArrange.INSTANCE) }
        binding.ivOnOffAnim.setOnSafeClickListener { onActivateClick() }
        binding.tvActive.setOnSafeClickListener { onActivateClick() }
        binding.tvNotifyPermissionApi33.setOnSafeClickListener { permissionHelper.request(AppPermission.Notification) }
        binding.ivSetting.setOnSafeClickListener { handleAction(MainAction.OpenSetting.INSTANCE) }
        binding.btnUserManual.setOnSafeClickListener { handleAction(MainAction.OpenGuide(false, false)) }
        binding.layoutDoNotTouchMyPhone.setOnClickListener { selectMode(true) }
        binding.layoutPickPocket.setOnClickListener { selectMode(false) }
        binding.layoutPickPocket.setOnLongClickListener {
            selectMode(false)
            true
        }
        val spacing = resources.getDimensionPixelSize(R.dimen._12dp)
        val adapter = SoundAdapter(requireActivity(), adsManager(), null)
        // Stable ids are set before the adapter is attached to the list.
        adapter.setHasStableIds(true)
        val screenActivity: Activity = requireActivity()
        val screenWidth: Int
        // On API 30 and up, the width is the window bounds minus the left and right system bar
        // insets. Older versions use display metrics minus root window insets, or the full width
        // when no insets are attached yet.
        if (Build.VERSION.SDK_INT >= 30) {
            val currentWindowMetrics = screenActivity.windowManager.currentWindowMetrics
            val systemBarInsets =
                currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            screenWidth = currentWindowMetrics.bounds.width() - systemBarInsets.left - systemBarInsets.right
        } else {
            val metrics = DisplayMetrics()
            screenActivity.windowManager.defaultDisplay.getMetrics(metrics)
            val decorView = screenActivity.window.decorView
            val rootWindowInsets = decorView.rootWindowInsets
            screenWidth =
                if (rootWindowInsets != null) {
                    val systemInsets =
                        WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, decorView).getInsets(519)
                    metrics.widthPixels - systemInsets.left - systemInsets.right
                } else {
                    metrics.widthPixels
                }
        }
        // Cell width after the gaps around and between the columns
        adapter.itemWidth = (screenWidth - (spanCount + 1) * spacing) / spanCount
        // Example: with screenWidth 1080 px and spacing 36 px, itemWidth is (1080 - 4 * 36) / 3 =
        // 312. If _16dp is 48 px, imageSize is 312 - 96 = 216.
        adapter.imageSize = adapter.itemWidth - resources.getDimensionPixelSize(R.dimen._16dp) * 2
        adapter.selectedId = prefs().selectedSoundId
        adapter.onItemClick = { sound ->
            mainViewModel.openSoundDetail(sound)
        }
        soundAdapter = adapter
        val recyclerView = binding.rvListSound
        recyclerView.isFocusable = false
        recyclerView.adapter = soundAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // With the inline ad placement enabled, a plain grid with no span lookup is used and the
        // method returns early.
        if ((adsManager() as AdsController).isAdEnabled("home_inline")) {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
            recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
            return
        }
        val manager: GridLayoutManager = NpaGridLayoutManager(requireContext(), spanCount)
        // View type 1 takes one column. Any other type fills the whole row of spanCount columns.
        manager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (soundAdapter.getItemViewType(position) != 1) spanCount else 1
            }
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing))
    }

    /**
     * The top inset goes to the toolbar's top padding, and the side and bottom insets go to the
     * root's padding. Returning CONSUMED keeps child views from applying them again.
     */
    override fun onApplyInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val systemInsets = insets.getInsets(655)
        val toolbar = binding.layoutToolbar
        toolbar.setPaddingRelative(toolbar.paddingStart, systemInsets.top, toolbar.paddingEnd, toolbar.paddingBottom)
        val root = binding.root
        root.setPaddingRelative(systemInsets.left, root.paddingTop, systemInsets.right, systemInsets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun loadAds() {
        val reload: Boolean
        // reloadHomeBanner is a one-shot flag: a true value forces one reload of the bottom home
        // ad and is cleared here, so later calls do not reload.
        if (mainViewModel.reloadHomeBanner) {
            mainViewModel.reloadHomeBanner = false
            reload = true
        } else {
            reload = false
        }
        adsManager().loadNativeAd(requireActivity(), "home_bottom", reload = reload)
        adsManager().loadNativeAd(requireActivity(), "home_inline")
        adsManager().preloadNativeAd(requireActivity(), "service_guide_bottom")
        adsManager().preloadNativeAd(requireActivity(), "service_guide_inline")
        adsManager().preloadNativeAd(requireActivity(), "setting_bottom")
        adsManager().preloadNativeAd(requireActivity(), "setting_inline")
        adsManager().preloadNativeAd(requireActivity(), "sound_detail_bottom")
        adsManager().preloadNativeAd(requireActivity(), "notification_activate_bottom")
        adsManager().preloadNativeAd(requireActivity(), "notification_deactivate_bottom")
        // Only one sound detail inline placement is preloaded: the first for config version 1, the
        // v2 placement for any other version.
        if (remoteConfig().getConfigSoundDetailScreen().version == 1) {
            adsManager().preloadNativeAd(requireActivity(), "sound_detail_inline")
        } else {
            adsManager().preloadNativeAd(requireActivity(), "sound_detail_v2_inline")
        }
        adsManager().preloadNativeAd(requireActivity(), "arrange_bottom")
        // "action_activate_feature" is the interstitial that toggleFeature shows and that the
        // Closed handler in observeData waits for.
        adsManager().preloadInterstitial(requireActivity(), "action_activate_feature")
        adsManager().preloadInterstitial(requireActivity(), "act_open_sound_detail")
        adsManager().preloadInterstitial(requireActivity(), "act_back_service_guide")
        adsManager().preloadInterstitial(requireActivity(), "act_back_sound_detail")
        adsManager().preloadInterstitial(requireActivity(), "action_apply_sound")
        adsManager().preloadInterstitial(requireActivity(), "act_back_notification_deactivate")
        adsManager().preloadInterstitial(requireActivity(), "act_back_setting")
        adsManager().preloadInterstitial(requireActivity(), "act_back_arrange")
    }

    /**
     * Binds to the fragment's existing view; requireView() throws if called before the view is
     * created or after it is destroyed.
     */
    class BindingFactory : (Fragment) -> FragmentHomeBinding {
        override fun invoke(fragment: Fragment): FragmentHomeBinding = FragmentHomeBinding.bind(fragment.requireView())
    }

    companion object
}
