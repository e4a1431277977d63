/*
 * Shows a screen asking why the user is uninstalling, with a native banner at the bottom. Cancel
 * and the toolbar arrow both just finish the activity. The uninstall button sends the system
 * delete request for this app's own package through an activity-result launcher. The ad opened in
 * onCreate and released in onDestroy must use the same "uninstall_reason_bottom" key, or the
 * release misses it.
 */
package com.elnetra.featurefirst.uninstall

import app.ads.AdController as AdsManagerImpl
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.setClickAction as onDebounceClick
import com.elnetra.base.ui.BaseCommonActivity
import dagger.hilt.android.AndroidEntryPoint
import helpers.ActivityViewHelper as ActivityUtils
import com.elnetra.featurefirst.databinding.ActivityReasonUninstallBinding
import com.elnetra.featurefirst.R.layout as LayoutIds
import kotlinx.coroutines.launch
import viewmodel.ReasonUninstallViewModel

@AndroidEntryPoint(BaseCommonActivity::class)
class ReasonUninstallActivity :
    Hilt_ReasonUninstallActivity<ReasonUninstallViewModel, ActivityReasonUninstallBinding>(LayoutIds.activity_reason_uninstall) {

    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReasonUninstallBinding.inflate(layoutInflater)
    }

    override val viewModel: ReasonUninstallViewModel by viewModels()

    /**
     * Registered when the activity is constructed, because the Activity Result API requires
     * registration before the activity is started; the result callback is empty, so whatever the
     * delete dialog returns is ignored.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun observeFlows() {
        super.observeFlows()
        // The cast assumes adsManager's runtime type is AdController; any other type throws
        // ClassCastException here.
        val ads = adsManager as AdsManagerImpl
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, is cancelled on stop
            // and starts again on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ads.adState.collect { }
            }
        }
    }

    override fun setupClickListeners() {
        binding.layoutToolbar.ivLeft.onDebounceClick { backAction() }
        binding.btnCancel.onDebounceClick { actionConfirmContinue() }
        binding.btnUninstall.onDebounceClick { actionConfirmExit() }
    }

    private fun backAction() {
        finish()
    }

    /**
     * Left empty, so the system back gesture does nothing; only the toolbar arrow or the cancel
     * button leave the screen.
     */
    override fun onBackPressedHook() {
    }

    private fun actionConfirmExit() {
        // The "package:" URI carries this app's own package name, so the delete dialog targets
        // this app.
        val intent = Intent(
            Intent.ACTION_DELETE, "package:$packageName".toUri()
        )
        resultLauncher.launch(intent)
    }

    private fun actionConfirmContinue() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated here, not bound to the base's content: it becomes the content.
        setContentView(binding.root)
        ActivityUtils.applyInsets(this)
        adsManager.showBannerNative(this, binding.adContainer, "uninstall_reason_bottom")
    }

    override fun onDestroy() {
        super.onDestroy()
        adsManager.destroyAd(this, "uninstall_reason_bottom", false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
