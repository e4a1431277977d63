/*
 * Gives view-binding fragments a fixed startup sequence and flow collection tied to the view's
 * lifecycle. Injected preferences, the ad controller and the torch controller are exposed to
 * subclasses. Subclasses override only the hooks they need, while the base wires the insets, the
 * back callback and the current-screen marker.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.ads.AdController
import app.camera.TorchController
import app.prefs.AppPreferences
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.ui.FeatureMainViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import screen.ScreenType
import javax.inject.Inject

/**
 * Base of the sound detail V2: once the view exists it preloads and shows the ads, sets the views
 * and listeners up and starts the observers; system back goes to [handleBack].
 */
abstract class BaseBindingFragment<VB : ViewBinding>(layoutId: Int) : Fragment(layoutId) {

    @Inject
    lateinit var sharedPrefs: AppPreferences

    @Inject
    lateinit var adController: AdController

    @Inject
    lateinit var torchController: TorchController

    abstract val binding: VB
    abstract val sharedViewModel: FeatureMainViewModel
    abstract val playerType: common.PlayerType

    /**
     * These accessors return the lateinit fields, so calling them before injection throws
     * UninitializedPropertyAccessException.
     */
    fun adsController(): AdController = adController
    fun playerSupport(): TorchController = torchController

    open fun preloadAds() {}
    open fun showAds() {}
    open fun setupViews() {}
    open fun setupListeners() {}
    open fun observeData() {}
    /**
     * An override that does not call super skips the refresh of the shared view model.
     */
    open fun handleBack() {
        sharedViewModel.refreshState()
    }
    open fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat = windowInsets

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets go through an overridable hook; the default returns them unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view, ::onApplyWindowInsets)
        // The callback is registered with viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBack()
        })
        // The ad hooks run first, then the views, the listeners and the observers, so observers
        // only start once listeners are in place.
        preloadAds()
        showAds()
        setupViews()
        setupListeners()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so coming back to this screen marks it as DETAIL again.
        BaseApp.currentScreen = ScreenType.DETAIL
    }

    /** Collects [flow] on the view's lifecycle while it is at least [state]. */
    fun <T> observeFlow(flow: Flow<T>, state: Lifecycle.State, block: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below the state and restarts
            // when it is reached again; a StateFlow then delivers its current value once more.
            viewLifecycleOwner.repeatOnLifecycle(state) {
                flow.collect { block(it) }
            }
        }
    }

    /**
     * With CREATED, collection keeps running while the view exists, even while the fragment is
     * stopped.
     */
    fun <T> collectFlow(flow: Flow<T>, block: (T) -> Unit) = observeFlow(flow, Lifecycle.State.CREATED, block)
}
