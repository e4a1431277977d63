/*
 * Hosts the service guide list and opens each guide as a child fragment. Item clicks go to
 * openGuide, which adds the guide to the child back stack. When a guide calls
 * ServiceGuideViewModel.goBack, the collector here pops it with closeGuide. Back on the list shows
 * the back interstitial, and its Closed event pops this host from the parent back stack. The
 * bottom banner is shown in onViewCreated and destroyed in onDestroyView.
 */
package pelritix

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdController
import app.ads.AdEvent
import app.base.AdManagerEntryPoint
import app.lormeren.ServiceGuideEnsureFragment
import app.pelritix.ServiceGuideHowSaveBatteryFragment
import app.ui.setClickAction
import com.elnetra.pelritix.R
import com.elnetra.pelritix.databinding.FragmentServiceGuideBinding
import daltevan.ServiceGuidePreventClosedFragment
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import lormeren.ServiceGuideHowWorkFragment
import ui.pelritix.permissionneeded.ServiceGuidePermissionNeededFragment

/**
 * The guides' host: one item a guide, the bottom banner `service_guide_bottom`. An item opens its
 * guide on top of the list (containerId, child back stack); a guide that asks to go back
 * (ServiceGuideViewModel.goBack) is closed. Back on the list shows `act_back_service_guide`, then leaves.
 */
class ServiceGuideFragment : Fragment(R.layout.fragment_service_guide) {

    /**
     * Guides that scope viewModels to requireParentFragment get this same instance, because they
     * are added through childFragmentManager.
     */
    val viewModel: ServiceGuideViewModel by viewModels()

    /**
     * Resolved lazily through the Hilt entry point, so its first use needs an attached context.
     */
    val adManager: AdController by lazy {
        EntryPointAccessors.fromApplication(requireContext().applicationContext, AdManagerEntryPoint::class.java)
            .adController()
    }

    /** Where the guides are shown. */
    val containerId: Int get() = R.id.service_guide_host_container

    /**
     * Enabled from the start. It is added with viewLifecycleOwner in onViewCreated, so it is
     * removed when the view is destroyed.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentServiceGuideBinding.bind(view)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        binding.layoutToolbar.ivLeft.setClickAction { goBack() }
        binding.layoutHowWorkStably.setClickAction { openGuide(ServiceGuideHowWorkFragment()) }
        binding.layoutPreventAppClosed.setClickAction { openGuide(ServiceGuidePreventClosedFragment()) }
        binding.layoutEnsureAppNotAccidentallyClosed.setClickAction { openGuide(ServiceGuideEnsureFragment()) }
        binding.layoutHowAppSaveBattery.setClickAction { openGuide(ServiceGuideHowSaveBatteryFragment()) }
        binding.layoutWhatPermissionNeed.setClickAction { openGuide(ServiceGuidePermissionNeededFragment()) }
        // Preloaded so that goBack has an interstitial ready for BACK_PLACE.
        adManager.preloadInterstitial(requireActivity(), BACK_PLACE)
        adManager.showBannerNative(requireActivity(), binding.layoutBannerNative, BANNER_PLACE)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED and restart each time it
            // returns to that state. goBackEvents has no replay, so an event emitted while the
            // view is stopped is lost.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.goBackEvents.collect { closeGuide() } }
                launch {
                    adManager.adEvents.collect {
                        // Pops the parent's back stack, which removes this host rather than a
                        // guide.
                        if (it is AdEvent.Closed && it.placeName == BACK_PLACE) parentFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        adManager.destroyAd(requireActivity(), BANNER_PLACE, false)
        super.onDestroyView()
    }

    /** Shows [guide] on top of the list. */
    fun openGuide(guide: Fragment) {
        // The guide's class name serves as both fragment tag and back stack entry name, so opening
        // one guide twice stacks two entries with the same name.
        val tag = guide.javaClass.name
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(containerId, guide, tag)
            .addToBackStack(tag)
            .commit()
    }

    private fun closeGuide() {
        // Skipped once state is saved, because popBackStack would throw then; that back event is
        // dropped.
        if (!childFragmentManager.isStateSaved) childFragmentManager.popBackStack()
    }

    /** Back on the list: the back ad, then the host leaves (collector above). */
    private fun goBack() {
        adManager.showInterstitial(requireActivity(), BACK_PLACE)
    }

    companion object {
        private const val BANNER_PLACE = "service_guide_bottom"
        private const val BACK_PLACE = "act_back_service_guide"

        fun newInstance(firstOption: Boolean, secondOption: Boolean): ServiceGuideFragment =
            ServiceGuideFragment().apply {
                // Both flags go into arguments under KEY_FIRST_OPTION and KEY_SECOND_OPTION.
                arguments = bundleOf(KEY_FIRST_OPTION to firstOption, KEY_SECOND_OPTION to secondOption)
            }

        const val KEY_FIRST_OPTION = "first_option"
        const val KEY_SECOND_OPTION = "second_option"
    }
}
