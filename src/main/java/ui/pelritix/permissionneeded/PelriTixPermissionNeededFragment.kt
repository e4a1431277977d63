package ui.pelritix.permissionneeded

import android.support.v4.media.session.k_2
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.admanager.AdsViewModel
import app.ads.ActionResource
import app.ads.UiResource
import app.decoration.ItemSpacingDecoration
import app.screen2.PermissionType
import app.ui.onDebounceClick
import app.viewbinding.FragmentViewBindingDelegate
import base.BaseFragment
import com.google.android.gms.internal.ads.Wg
import com.elnetra.featurefirst.databinding.FragmentPelriTixPermissionNeededBinding
import com.elnetra.featuremain.R
import model.PermissionItem
import pelritix.GuideController

class PelriTixPermissionNeededFragment :
    BaseFragment<FragmentPelriTixPermissionNeededBinding, GuideController>(
        R.layout.fragment_service_guide_permission_needed,
        8
    ) {

    override val permissionType: PermissionType = PermissionType.SERVICE_PERMISSION_NEEDED

    override val binding: FragmentPelriTixPermissionNeededBinding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentPelriTixPermissionNeededBinding.bind(fragment.requireView())
    }

    override val viewModel: GuideController by viewModels(ownerProducer = { requireParentFragment() })

    private val adapterState = Wg(this)

    // Read and written through adapterState.
    private var permissionNeededAdapter: PermissionNeededAdapter
        get() = adapterState.o(this, PelriTixPermissionNeededFragment::permissionNeededAdapter) as PermissionNeededAdapter
        set(value) {
            adapterState.v(this, PelriTixPermissionNeededFragment::permissionNeededAdapter, value)
        }

    override fun loadInlineAd() {
        viewModelResult.preloadInlineAd(requireActivity(), "service_guide_inline")
    }

    override fun showAds() {
        viewModelResult.showInlineAd(requireActivity(), "service_guide_inline")
        // Preloaded here so the back action ad is ready when the left toolbar icon is tapped.
        viewModelResult.preloadActionAd(requireActivity(), "act_back_service_guide_step")
    }

    override fun setupRecyclerView() {
        // The left toolbar icon goes through requestPermission, which shows the back action ad;
        // navigating back happens in the actionAdState handler below.
        binding.layoutToolbar.ivLeft.onDebounceClick {
            requestPermission()
        }

        // Stable ids have to be enabled before the adapter is attached to the RecyclerView, which
        // this order keeps.
        permissionNeededAdapter = PermissionNeededAdapter(requireContext(), adapterDependencies.value).apply {
            setHasStableIds(true)
        }
        binding.rvPermission.apply {
            adapter = permissionNeededAdapter
            val eightDp = resources.getDimensionPixelSize(R.dimen._8dp)
            val sixteenDp = resources.getDimensionPixelSize(R.dimen._16dp)
            addItemDecoration(
                ItemSpacingDecoration(eightDp, sixteenDp)
            )
            layoutManager = LinearLayoutManager(requireContext())
        }
        permissionNeededAdapter.submitList(PermissionItem.items)
    }

    override fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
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

    override fun observeLiveData() {
        super.observeLiveData()
        k_2.h(this, (viewModelResult as AdsViewModel).inlineAdState) { uiResource: UiResource ->
            bindInlineAd(binding.layoutBannerNativeInline, uiResource, "service_guide_inline")
        }
        // Back navigation from this screen is done only here, after the action ad has been
        // handled.
        k_2.h(this, (viewModelResult as AdsViewModel).actionAdState) { uiResource: ActionResource ->
            handleActionAd(uiResource, "act_back_service_guide_step") { _: Int ->
                viewModel.navigateBack()
            }
        }
    }

    override fun requestPermission() {
        (viewModelResult as AdsViewModel).showActionAd(requireActivity(), "act_back_service_guide_step")
    }
}
