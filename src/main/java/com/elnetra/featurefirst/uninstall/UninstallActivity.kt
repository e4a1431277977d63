/*
 * Asks whether the user really wants to uninstall. It shows a native banner under
 * "uninstall_bottom", loads ahead the "uninstall_reason_bottom" ad that ReasonUninstallActivity
 * later shows, and preloads the "act_uninstall" interstitial. The two choice buttons forward to
 * the view model, and the toolbar arrow finishes the activity. The binding is made by
 * ViewBindingFactory from the view ActivityUtils.findRootView returns, so that view must exist
 * when onCreate first reads binding.
 */
package com.elnetra.featurefirst.uninstall

import app.ads.AdController as AdsManagerImpl
import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.setClickAction as onDebounceClick
import com.elnetra.base.BaseApp
import com.elnetra.base.ui.BaseCommonActivity
import dagger.hilt.android.AndroidEntryPoint
import by.kirich1409.viewbindingdelegate.viewBinding
import helpers.ActivityViewHelper as ActivityUtils
import com.elnetra.featurefirst.databinding.ActivityUninstallBinding
import com.elnetra.featurefirst.R.layout as LayoutIds
import kotlinx.coroutines.launch
import viewmodel.UninstallViewModel

@AndroidEntryPoint(BaseCommonActivity::class)
class UninstallActivity :
    Hilt_UninstallActivity<UninstallViewModel, ActivityUninstallBinding>(LayoutIds.activity_uninstall) {

    override val binding: ActivityUninstallBinding by viewBinding<UninstallActivity, ActivityUninstallBinding>(ViewBindingFactory())

    override val viewModel: UninstallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ActivityUtils.applyInsets(this)
        // Resets the shared popup flag in BaseApp each time this screen is created.
        BaseApp.isResumeActivityIfPopupShowing = false
        adsManager.showBannerNative(this, binding.adContainer, "uninstall_bottom")
        // Loads ahead of time under the key that ReasonUninstallActivity passes to
        // showBannerNative, so that screen can show the ad when it opens.
        adsManager.loadAd(this, "uninstall_reason_bottom")
        adsManager.preloadInterstitial(this, "act_uninstall")
    }

    override fun setupClickListeners() {
        binding.tvTitleNote.apply {
            // OR adds the underline bit and keeps every other paint flag already set on the text.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        binding.layoutToolbar.ivLeft.onDebounceClick { backAction() }
        binding.btnDontUninstall.onDebounceClick { actionConfirmContinue() }
        binding.btnStillUninstall.onDebounceClick { actionConfirmExit() }
    }

    private fun backAction() {
        finish()
    }

    override fun observeFlows() {
        super.observeFlows()
        val ads = adsManager as AdsManagerImpl
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ads.adState.collect { }
            }
        }
        // A second coroutine collects adEvents alongside adState, so neither collection waits for
        // the other; both stop below STARTED.
        val adsResult = adsManager as AdsManagerImpl
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsResult.adEvents.collect { }
            }
        }
    }

    private fun actionConfirmExit() {
        viewModel.onConfirmExit()
    }

    private fun actionConfirmContinue() {
        viewModel.onConfirmContinue()
    }

    override fun onDestroy() {
        // Here the ad is destroyed before super.onDestroy, while the reason screen destroys its ad
        // after it.
        adsManager.destroyAd(this, "uninstall_bottom", false)
        super.onDestroy()
    }

    /**
     * A function object of type (Activity) -> binding, which the viewBinding delegate calls with
     * this activity the first time binding is read.
     */
    class ViewBindingFactory : (Activity) -> ActivityUninstallBinding {
        override fun invoke(activity: Activity): ActivityUninstallBinding {
            return ActivityUninstallBinding.bind(ActivityUtils.findRootView(activity))
        }
    }
}
