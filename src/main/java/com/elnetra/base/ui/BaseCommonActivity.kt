/*
 * Runs the shared onCreate for its screens. super.onCreate inflates the layout passed to the
 * constructor; after that the root gets the insets listener, back presses go to onBackPressedHook,
 * and the setup hooks run. Ad, config, preference and analytics services arrive by field injection
 * for subclasses to use. When introAdEnabled is true, setupUIListeners turns the ad manager's
 * click events into onAdClicked calls.
 */
package com.elnetra.base.ui

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.adconfig.RemoteAdConfigProvider
import app.ads.AdController
import app.ads.AdEvent
import app.prefs.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The base of the first-run screens (intro, language, uninstall survey): the content is [layoutId],
 * reached through [binding]; [viewModel] is the screen's Hilt view model. onCreate runs the hooks in
 * this order: setupUI, setupClickListeners, setupUIListeners, observeFlows, preloadAds. System back calls
 * onBackPressedHook.
 */
abstract class BaseCommonActivity<VM : ViewModel, VB : ViewBinding>(@LayoutRes layoutId: Int) :
    AppCompatActivity(layoutId) {
    abstract val binding: VB
    abstract val viewModel: VM

    @Inject
    lateinit var adsManager: AdController

    @Inject
    lateinit var remoteConfig: RemoteAdConfigProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var analytics: AnalyticsManager

    /** Ad clicks reach onAdClicked. */
    open val introAdEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding.root is read only after super.onCreate has inflated layoutId, so the binding can
        // bind to that content.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> applyInsets(v, insets) }
        // The callback is always enabled, so it takes every back press while the activity is
        // started and the default finish never runs. An override of onBackPressedHook must close
        // or navigate by itself.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressedHook()
        })
        setupUI()
        setupClickListeners()
        setupUIListeners()
        observeFlows()
        preloadAds()
    }

    open fun setupUI() {}

    open fun setupClickListeners() {}

    /** Where [introAdEnabled], hands each ad click (while started) to onAdClicked. */
    open fun setupUIListeners() {
        // introAdEnabled is read only once, here during onCreate, so an override must have its
        // value by then.
        if (!introAdEnabled) return
        lifecycleScope.launch {
            // Collection stops at onStop and starts again at each onStart, so clicks reach
            // onAdClicked only between the two.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsManager.adEvents.collect { if (it is AdEvent.Clicked) onAdClicked(it.placeName) }
            }
        }
    }

    open fun observeFlows() {}

    /**
     * By default no padding is applied, and the insets pass on to the children unconsumed.
     */
    open fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    open fun preloadAds() {}

    open fun onAdClicked(adPlaceName: String) {}

    /** System back: toOnboarding unless the screen says otherwise. */
    open fun onBackPressedHook() {
        toOnboarding()
    }

    /** Back to the language screen on the intro screens; elsewhere the screen closes. */
    open fun toOnboarding() {
        finish()
    }
}
