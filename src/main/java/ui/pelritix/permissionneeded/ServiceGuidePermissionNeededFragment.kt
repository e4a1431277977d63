/*
 * Shows PermissionItem.items as a fixed list inside the service guide, with one inline native ad.
 * The view model belongs to the parent fragment, so goBack moves the guide that hosts this step.
 * Leaving takes two steps: navigateBack shows the back interstitial, and the second adEvents
 * collector calls goBack once that key's action result arrives. loadAds preloads the inline ad,
 * and showInlineAds shows it and preloads the interstitial.
 */
package ui.pelritix.permissionneeded

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.decoration.ItemSpacingDecoration
import app.ui.setClickAction
import by.kirich1409.viewbindingdelegate.viewBinding as FragmentViewBindingDelegate
import com.elnetra.featurefirst.databinding.FragmentServiceGuidePermissionNeededBinding
import com.elnetra.featuremain.R
import guidetype.ServiceGuideType as PermissionType
import model.PermissionItem
import pelritix.ServiceGuideViewModel as GuideController

class ServiceGuidePermissionNeededFragment :
    BaseFragment(
        R.layout.fragment_service_guide_permission_needed,
        8
    ) {

    override val serviceGuideType: PermissionType = PermissionType.SERVICE_PERMISSION_NEEDED

    /**
     * Binds from requireView, so reading binding while no view exists throws.
     */
    override val binding: FragmentServiceGuidePermissionNeededBinding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentServiceGuidePermissionNeededBinding.bind(fragment.requireView())
    }

    /**
     * requireParentFragment throws IllegalStateException when this fragment has no parent
     * fragment.
     */
    override val viewModel: GuideController by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Set in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionNeededAdapter: PermissionNeededAdapter

    override fun loadAds() {
        adManager.preloadNative(requireActivity(), "service_guide_inline")
    }

    override fun showInlineAds() {
        adManager.showBannerNative(requireActivity(), binding.layoutBannerNativeInline, "service_guide_inline")
        // Preloaded here so the back action ad is ready when the left toolbar icon is tapped.
        adManager.preloadInterstitial(requireActivity(), "act_back_service_guide_step")
    }

    override fun setupViews() {
        // The left toolbar icon goes through navigateBack, which shows the back action ad;
        // navigating back happens in the actionAdState handler below.
        binding.layoutToolbar.ivLeft.setClickAction {
            navigateBack()
        }

        // Stable ids have to be enabled before the adapter is attached to the RecyclerView, which
        // this order keeps.
        permissionNeededAdapter = PermissionNeededAdapter(requireContext(), null).apply {
            setHasStableIds(true)
        }
        binding.rvPermission.apply {
            adapter = permissionNeededAdapter
            // Both sizes are converted to pixels before ItemSpacingDecoration receives them.
            val eightDp = resources.getDimensionPixelSize(R.dimen._8dp)
            val sixteenDp = resources.getDimensionPixelSize(R.dimen._16dp)
            addItemDecoration(
                ItemSpacingDecoration(eightDp, sixteenDp)
            )
            layoutManager = LinearLayoutManager(requireContext())
        }
        // This is the only submit in this fragment, so the diff runs once, against an empty
        // adapter.
        permissionNeededAdapter.submitList(PermissionItem.items)
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // IME insets are included so the bottom padding lifts the content above the keyboard.
        val systemInsets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout() or
                WindowInsetsCompat.Type.ime()
        )
        // The top inset pads only the toolbar content; the sides and bottom pad the root.
        binding.layoutToolbar.setContentPadding(
            0,
            systemInsets.top,
            0,
            0
        )
        binding.root.updatePaddingRelative(
            start = systemInsets.left,
            end = systemInsets.right,
            bottom = systemInsets.bottom
        )
        // Consumed so child views do not pad again for the same insets.
        return WindowInsetsCompat.CONSUMED
    }

    override fun observeState() {
        super.observeState()
        // Every event is offered to the inline container under the inline key.
        observeFlow(adManager.adEvents) { uiResource ->
            bindAdContainer(binding.layoutBannerNativeInline, uiResource, "service_guide_inline")
        }
        // Back navigation from this screen is done only here, after the action ad has been
        // handled.
        observeFlow(adManager.adEvents) { uiResource ->
            bindActionResource(uiResource, "act_back_service_guide_step") { _: Int ->
                viewModel.goBack()
            }
        }
    }

    override fun navigateBack() {
        adManager.showInterstitial(requireActivity(), "act_back_service_guide_step")
    }
}
