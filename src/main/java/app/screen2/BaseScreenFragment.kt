/*
 * Base fragment for screens that logs each lifecycle callback, wires back handling and event
 * streams when the view is created, and ties banner release and pending-event replay to the
 * lifecycle. Most lifecycle overrides are final. Several of them cast this fragment to
 * ScreenFragment, the premium state to RemoteAdConfigProvider and the tracker to AdController, so
 * subclasses and injected objects must satisfy those types. The adConfig lifecycleAware flag is
 * read in three places: it picks the lifecycle state passed with banner events, and it decides
 * whether the banner is released in onStop or in onDestroyView. The view model's restored flag and
 * currentEvent let a pending event be dispatched once after restoration, in onViewCreated or
 * otherwise in onResume.
 */
package app.screen2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.k_2
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.adconfig.RemoteAdConfigProvider
import app.ads.AdController
import app.handler.ClickListener
import app.image.ImageLoader
import app.inject.NetworkMonitor
import app.navigation.ScreenType
import app.prefs.AppPreferences
import app.screen.BackPressedCallback
import app.screen.BaseViewModel
import app.subscription.SubscriptionState
import app.tracker.UnitResult
import app.transition.FragmentTagUtils
import com.elnetra.base.ui.BaseFeatureActivity
import dagger.Lazy
import pelritix.ScreenEvent
import pelritix.ScreenFragment
import pelritix.ServiceGuideEventHandler
import javax.inject.Inject

/**
 * Fragment gốc: log vòng đời, xử lý back và gắn các observer chung cho [ScreenFragment].
 */
abstract class BaseScreenFragment constructor(layoutResId: Int) :
    Fragment(layoutResId) {
    @Inject
    lateinit var preferencesProvider: Lazy<AppPreferences>

    @Inject
    lateinit var trackerProvider: Lazy<UnitResult>

    @Inject
    lateinit var premiumProvider: Lazy<SubscriptionState>

    @Inject
    lateinit var networkMonitorProvider: Lazy<NetworkMonitor>

    /**
     * Each wrapper defers the dagger Lazy get() until first use. Reading one before injection has
     * set its lateinit provider throws UninitializedPropertyAccessException.
     */
    val preferencesLazy = lazy { preferencesProvider.get() }
    val trackerLazy = lazy { trackerProvider.get() }
    val premiumLazy = lazy { premiumProvider.get() }
    val networkMonitorLazy = lazy { networkMonitorProvider.get() }
    /**
     * Registered against the view lifecycle in onViewCreated, so it is added again for each new
     * view of this fragment.
     */
    val backCallback: BackPressedCallback = BackPressedCallback(this, 2)
    var resumeReady: Boolean = true

    abstract fun getViewModel(): BaseViewModel

    val tracker: UnitResult
        get() {
            val value: UnitResult = trackerLazy.value
            return value
        }

    /**
     * Navigates back one level. It pops the child stack if that stack holds more than one entry,
     * otherwise the activity stack if it holds more than one, otherwise it finishes the activity.
     * For example, with a child count of 1 and an activity count of 3, the activity stack is
     * popped. The bottom entry of either stack is never popped here.
     */
    fun popOrFinish() {
        val activity: Activity = requireActivity()
        // Có view id 12345 trên content root thì bỏ qua.
        if (activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                .findViewById<View>(12345) != null
        ) {
            return
        }
        // Nothing happens once the activity is finishing or destroyed, or the parent manager has
        // saved state, since popping a back stack after state is saved throws
        // IllegalStateException.
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed && !getParentFragmentManager().isStateSaved) {
            if (getChildFragmentManager().backStackEntryCount > 1) {
                val childFragmentManager: FragmentManager = getChildFragmentManager()
                childFragmentManager.popBackStack()
                return
            }
            if (requireActivity().supportFragmentManager.backStackEntryCount > 1) {
                val activity1: FragmentActivity = requireActivity()
                val manager: FragmentManager = activity1.supportFragmentManager
                manager.popBackStack()
                return
            }
            requireActivity().finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.i(TAG, javaClass.simpleName + " onAttach")
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, javaClass.simpleName + " onCreate")
    }

    final override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, javaClass.simpleName + " onDestroy")
    }

    /**
     * The banner is released here only when lifecycleAware is false; onStop covers the true case,
     * so for a given config only one of the two paths releases it.
     */
    final override fun onDestroyView() {
        val value: SubscriptionState = premiumLazy.value
        if (!(value as RemoteAdConfigProvider).adConfig().lifecycleAware) {
            val screen: ScreenFragment = this as ScreenFragment
            val tracker: UnitResult = screen.tracker
            val activity: FragmentActivity = screen.requireActivity()
            val notPurchased = !screen.isPurchased()
            val purchased = if (screen.isPurchased()) 1 else 0
            (tracker as AdController).releaseBanner(
                activity,
                "service_guide_bottom",
                notPurchased,
                purchased
            )
        }
        // Image loader failures are swallowed so super.onDestroyView is still reached.
        try {
            ImageLoader.with(this).onDestroy()
        } catch (ignored: Exception) {
        }
        super.onDestroyView()
        Log.i(TAG, javaClass.simpleName + " onDestroyView")
    }

    final override fun onDetach() {
        super.onDetach()
        Log.i(TAG, javaClass.simpleName + " onDetach")
    }

    final override fun onPause() {
        super.onPause()
        Log.i(TAG, javaClass.simpleName + " onPause")
    }

    final override fun onResume() {
        super.onResume()
        Log.i(TAG, javaClass.simpleName + " onResume")
        // initialized stays true from here until onStop clears it.
        getViewModel().initialized = true
        // restored is cleared before dispatching so the pending event is replayed only once. When
        // onViewCreated has already replayed it for this view, the flag is already false here,
        // because onViewCreated runs before onResume.
        if (getViewModel().restored) {
            getViewModel().restored = false
            val pendingEvent = getViewModel().currentEvent
            (this as ScreenFragment).dispatch(pendingEvent as ScreenEvent)
            return
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, javaClass.simpleName + " onSaveInstanceState")
    }

    final override fun onStart() {
        super.onStart()
        Log.i(TAG, javaClass.simpleName + " onStart")
    }

    final override fun onStop() {
        getViewModel().initialized = false
        val value: SubscriptionState = premiumLazy.value
        // Release in onStop only for lifecycleAware configs, the inverse of the check in
        // onDestroyView.
        if ((value as RemoteAdConfigProvider).adConfig().lifecycleAware) {
            val screen: ScreenFragment = this as ScreenFragment
            val tracker: UnitResult = screen.tracker
            val activity: FragmentActivity = screen.requireActivity()
            val notPurchased = !screen.isPurchased()
            val purchased = if (screen.isPurchased()) 1 else 0
            (tracker as AdController).releaseBanner(
                activity,
                "service_guide_bottom",
                notPurchased,
                purchased
            )
        }
        ImageLoader.with(this).onStop()
        super.onStop()
        Log.i(TAG, javaClass.simpleName + " onStop")
    }

    final override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        if (savedInstance == null) {
            Log.i(TAG, javaClass.simpleName + " onViewCreated savedInstanceState is null")
        } else {
            Log.i(TAG, javaClass.simpleName + " onViewCreated savedInstanceState is non null")
        }
        // The callback is tied to the view lifecycle owner, so the dispatcher drops it when the
        // view is destroyed.
        val onBackPressedDispatcher: OnBackPressedDispatcher =
            requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(
            getViewLifecycleOwner(),
            backCallback
        )
        // Every subclass must be a ScreenFragment, otherwise this cast throws ClassCastException.
        val screen: ScreenFragment = this as ScreenFragment
        val viewModel: BaseViewModel = screen.getViewModel()
        k_2.h(screen, viewModel.uiEvents, ServiceGuideEventHandler(screen, 1))
        val lifecycleAware: Boolean =
            (screen.premiumLazy.value as RemoteAdConfigProvider).adConfig().lifecycleAware
        val started: Lifecycle.State = Lifecycle.State.STARTED
        // The state passed with the banner event stream is STARTED when lifecycleAware and CREATED
        // otherwise. This pairs with releasing the banner in onStop or in onDestroyView
        // respectively.
        val bannerState: Lifecycle.State = if (lifecycleAware) started else Lifecycle.State.CREATED
        val adController: AdController = screen.tracker as AdController
        k_2.g(screen, adController.bannerEvents, bannerState, ServiceGuideEventHandler(screen, 2))
        val networkMonitor: NetworkMonitor = screen.networkMonitorLazy.value
        k_2.g(
            screen,
            networkMonitor.networkState,
            Lifecycle.State.RESUMED,
            ServiceGuideEventHandler(screen, 3)
        )
        // The host activity must be a BaseFeatureActivity, otherwise this cast throws.
        val activity: FragmentActivity = screen.requireActivity()
        k_2.g(
            screen,
            (activity as BaseFeatureActivity<*, *, *>).getFeatureViewModel().featureEvents,
            started,
            ClickListener(screen, 4)
        )
        val adEventsController: AdController = screen.tracker as AdController
        k_2.h(screen, adEventsController.adEvents, ClickListener(screen, 5))
        val adStateController: AdController = screen.tracker as AdController
        k_2.h(screen, adStateController.adStateEvents, ServiceGuideEventHandler(screen, 0))
        // Initial is dispatched only on first creation; a view recreated from saved state skips it
        // and relies on the restored check below.
        if (savedInstance == null) {
            screen.dispatch(ScreenEvent.Initial)
        }
        if (getViewModel().restored) {
            getViewModel().restored = false
            val pendingEvent = getViewModel().currentEvent
            screen.dispatch(pendingEvent as ScreenEvent)
            return
        }
    }

    companion object {
        private const val TAG = "AppScreen"

        /**
         * Adds content to the screen's container in the child manager, tagged and back-stacked
         * under its class name; for example, a content class app.x.Detail gets the tag
         * app.x.Detail. Each call pushes one child back stack entry, which lets popOrFinish pop
         * the child stack once it holds more than one.
         */
        @JvmStatic
        fun addChildScreen(
            screen: ScreenFragment,
            content: ScreenContent
        ) {
            val screenType: ScreenType = ScreenType.DETAIL
            val childFragmentManager: FragmentManager = screen.getChildFragmentManager()
            val key: String = content.javaClass.name
            if (childFragmentManager.findFragmentByTag(key) != null) {
                childFragmentManager.R(1, key)
            }
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            FragmentTagUtils.applyAnimations(transaction, screenType)
            transaction.setReorderingAllowed(true)
            transaction.add(screen.containerId, content, key)
            transaction.addToBackStack(key)
            // commitAllowingStateLoss lets the add go through even after state is saved, at the
            // cost that the transaction may be missing after restoration.
            transaction.commitAllowingStateLoss()
        }
    }
}
