/*
 * Sets up screens that get AppPreferences and AdController by injection and describe themselves
 * through getScreenType and getViewModel. Each created view gets its inset listener and a back
 * callback before the subclass hooks run, and every onResume writes the screen type into
 * BaseApp.currentScreen, so that value follows the screen in front. The two handle methods take ad
 * events from the controller and act only on the placement name they are given.
 */
package app.home.lambda

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ads.AdController
import app.ads.AdEvent
import app.prefs.AppPreferences
import app.screen.BaseViewModel
import com.elnetra.base.BaseApp
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import javax.inject.Inject
import screen.ScreenType

/**
 * A screen on its view [binding] (RequestPermissionFragment): once the view exists it runs
 * [setupViews], [observeState] and [loadAds], pads for the insets in [onApplyWindowInsets] and
 * sends the back key to [handleBackPressed]. [code] is the number each subclass passes; nothing
 * reads it. Subclasses are Hilt entry points, which inject the fields below.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(@LayoutRes layoutId: Int, code: Int) : Fragment(layoutId) {

    /**
     * As lateinit fields, reading either one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var adController: AdController

    abstract val binding: VB

    abstract fun getScreenType(): ScreenType

    abstract fun getViewModel(): BaseViewModel

    fun getAppPreferences(): AppPreferences = preferences

    fun getUnitResult(): AdController = adController

    open fun setupViews() {}

    open fun observeState() {}

    open fun loadAds() {}

    open fun handleBackPressed() {}

    open fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> onApplyWindowInsets(v, insets) }
        // Bound to viewLifecycleOwner, the callback is removed with the view, so a re-created view
        // does not stack a second one; while it is registered, the activity's default back
        // handling does not run.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { handleBackPressed() }
        setupViews()
        observeState()
        loadAds()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground overwrites the value, so closing a screen on top of this
        // one hands currentScreen back to this screen.
        BaseApp.currentScreen = getScreenType()
    }

    /** Shows the banner or native ad of [place] in [container] once the controller reports it loaded. */
    fun handleUiResource(container: BannerNativeContainerLayout, resource: AdEvent, place: String) {
        // Events for other placements are skipped, so several containers can observe the same
        // event stream.
        if (resource is AdEvent.Loaded && resource.placeName == place) {
            getUnitResult().showBannerNative(requireActivity(), container, place)
        }
    }

    /** Runs [onFinished] once the full-screen ad of [place] is closed or was not shown. */
    fun handleActionResource(resource: AdEvent, place: String, onFinished: () -> Unit) {
        // Any event other than Closed for this place, and any event for another place, leaves
        // onFinished uncalled.
        if (resource is AdEvent.Closed && resource.placeName == place) {
            onFinished()
        }
    }
}
