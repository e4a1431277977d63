/*
 * Shows two switches for the microphone and notification permissions and keeps them in step with
 * the actual grant state. onCreate connects a PermissionRequester to this fragment and gives it a
 * result callback that updates the switches. On entry, setupViews requests the microphone, or
 * requests notifications if the microphone is already granted, and onResume re-reads both grants.
 * Cancel, back and continue all go through handleBackPressed. It shows the "act_back_permission"
 * ad, and the result that observeState receives for that ad navigates back through the activity's
 * view model.
 */
package permission.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentRequestPermissionBinding
import com.elnetra.featuremain.ui.FeatureMainViewModel as MainViewModel
import app.ads.destroyBanner
import app.ads.loadBanner
import app.ads.loadInter
import app.screen.BaseViewModel
import by.kirich1409.viewbindingdelegate.viewBinding as FragmentViewBindingDelegate
import app.ext.eventObserver
import app.ui.setClickAction as setSafeClick
import app.home.lambda.BaseBindingFragment
import app.permission.Permission
import app.permission.PermissionRequester
import app.permission.hasPermission
import dagger.hilt.android.AndroidEntryPoint
import screen.ScreenType

@AndroidEntryPoint(BaseBindingFragment::class)
class RequestPermissionFragment :
    Hilt_RequestPermissionFragment<FragmentRequestPermissionBinding>(R.layout.fragment_request_permission, 3) {
    /**
     * The requester needs its fragment, preferences and callback, all set in onCreate, before any
     * request is made.
     */
    private val permissionRequester = PermissionRequester()
    /**
     * Scoped to the activity, so other fragments of that activity share this instance.
     */
    private val viewModel by activityViewModels<MainViewModel>()
    override val binding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentRequestPermissionBinding.bind(fragment.requireView())
    }

    fun requestPermission(permission: Permission) =
        permissionRequester.requestPermission(permission)

    override fun getScreenType(): ScreenType = ScreenType.PERMISSION
    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are set before lifecycle.addObserver, so the requester is fully configured before
        // setupViews issues its first request.
        permissionRequester.fragment = this
        permissionRequester.appPreferences = getAppPreferences()
        permissionRequester.permissionGranted = { permission, isGranted ->
            when (permission) {
                Permission.Microphone -> {
                    if (isGranted) {
                        binding.swRecording.isEnabled = false
                        // The notification prompt follows a microphone grant only while
                        // countNotificationPermission is below 2: a count of 0 or 1 asks, and 2
                        // skips.
                        if (!requireContext().hasPermission(Permission.PostNotification) && getAppPreferences().countNotificationPermission < 2)
                            requestPermission(Permission.PostNotification)
                    }
                    // Runs on both outcomes, so a denial unchecks the switch and deselects
                    // continue.
                    binding.swRecording.isChecked = isGranted
                    binding.tvContinue.isSelected = isGranted
                }

                Permission.PostNotification -> {
                    if (isGranted) {
                        binding.swNotification.isEnabled = false
                    }
                    binding.swNotification.isChecked = isGranted
                }

                // No view on this screen reflects media storage, so this result changes nothing.
                Permission.MediaStorage -> {
                }
            }
        }
        lifecycle.addObserver(permissionRequester)
    }

    override fun onDestroyView() {
        // Releases the banner that loadAds loaded under "permission_bottom", before the superclass
        // tears the view down.
        getUnitResult().destroyBanner(requireActivity(), "permission_bottom")
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Grants may change while the fragment is paused, so every resume re-reads them. A granted
        // switch is disabled so it cannot be turned off.
        binding.swRecording.isEnabled =
            !requireActivity().hasPermission(Permission.Microphone)
        binding.swNotification.isEnabled =
            !requireActivity().hasPermission(Permission.PostNotification)
        binding.tvContinue.isSelected = requireActivity().hasPermission(Permission.Microphone)
        binding.swRecording.isChecked = requireActivity().hasPermission(Permission.Microphone)
        binding.swNotification.isChecked =
            requireActivity().hasPermission(Permission.PostNotification)
    }

    override fun observeState() {
        super.observeState()
        // Uses the same "permission_bottom" key as loadAds and onDestroyView, and hands each
        // banner result to handleUiResource with layoutBannerNative.
        eventObserver(getUnitResult().bannerResource) {
            handleUiResource(binding.layoutBannerNative, it, "permission_bottom")
        }
        eventObserver(getUnitResult().interResource) {
            // navigateBack is the action run for the "act_back_permission" result, so leaving the
            // screen waits on the showInterBack call in handleBackPressed.
            handleActionResource(it, "act_back_permission") {
                viewModel.navigateBack()
            }
        }
    }

    override fun handleBackPressed() {
        getUnitResult().showInterBack(requireActivity(), "act_back_permission")
    }

    override fun setupViews() {
        binding.ivCancel.setSafeClick {
            handleBackPressed()
        }
        // If the microphone is already held, setup goes straight to the notification request.
        // Otherwise the microphone prompt appears at once.
        if (requireActivity().hasPermission(Permission.Microphone)) {
            binding.swRecording.isEnabled = false
            if (!requireActivity().hasPermission(Permission.PostNotification))
                requestPermission(Permission.PostNotification)
        } else {
            binding.swRecording.isEnabled = true
            requestPermission(permission = Permission.Microphone)
        }

        // A switch turned on without a grant is forced back off. Its checked state therefore only
        // comes from the grant callback or from onResume.
        binding.swRecording.setOnCheckedChangeListener { _, isChecked ->
            val checked = requireActivity().hasPermission(Permission.Microphone)
            if (!checked && isChecked)
                binding.swRecording.isChecked = false
        }
        binding.swNotification.setOnCheckedChangeListener { _, isChecked ->
            val checked = requireActivity().hasPermission(Permission.PostNotification)
            if (!checked && isChecked)
                binding.swNotification.isChecked = false

        }
        // The card and the switch request only a missing permission. Once it is granted, taps do
        // nothing.
        binding.cvRecording.setSafeClick {
            if (!requireActivity().hasPermission(Permission.Microphone)) {
                requestPermission(Permission.Microphone)
            }
        }
        binding.cvNotification.setSafeClick {
            if (!requireActivity().hasPermission(Permission.PostNotification)) {
                requestPermission(Permission.PostNotification)
            }
        }
        binding.swRecording.setSafeClick {
            if (!requireActivity().hasPermission(Permission.Microphone)) {
                requestPermission(Permission.Microphone)
            }
        }
        binding.swNotification.setSafeClick {
            if (!requireActivity().hasPermission(Permission.PostNotification)) {
                requestPermission(Permission.PostNotification)
            }
        }
        // Continue does not check any grant and behaves exactly like back.
        binding.tvContinue.setSafeClick {
         handleBackPressed()
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Bit mask of the inset types the root layout is padded for
        val systemBars = insets.getInsets(655)

        // Apply padding to the root layout
        binding.root.updatePaddingRelative(
            start = systemBars.left, top = systemBars.top,
            end = systemBars.right, bottom = systemBars.bottom
        )
        // Returning CONSUMED keeps child views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED
    }

    override fun loadAds() {
        // Loads ads under keys that must match those observed in observeState and used by
        // handleBackPressed and onDestroyView.
        getUnitResult().loadInter(requireActivity(), "act_back_permission")
        getUnitResult().loadBanner(
            requireActivity(),
            "permission_bottom"
        )
    }
}
