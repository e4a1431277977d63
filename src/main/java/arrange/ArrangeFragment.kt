package arrange

import admanager.AdHelper
import android.support.v4.media.session.observe
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.gms.internal.ads.AutoClearedValue
import com.elnetra.featuremain.ui.FeatureMainViewModel
import common.ConfirmActions
import databinding.FragmentArrangeBinding
import dialog.ConfirmDialog
import extensions.setClickAction
import featuremain.R
import home.BaseFragment
import home.SoundAdapter
import screens.ScreenContent
import setup.SoundListSetup
import viewbinding.FragmentViewBindingDelegate

class ArrangeFragment : BaseFragment<FragmentArrangeBinding, FeatureMainViewModel>(
    R.layout.fragment_arrange, 15
) {
    override val viewModel: FeatureMainViewModel by activityViewModels()
    override fun getScreen() = ScreenContent.ARRANGE
    var soundAdapter: SoundAdapter by AutoClearedValue(this)

    @Suppress("UNCHECKED_CAST")
    val gridColumns: Int by lazy(ArrangeAction(this, 2) as () -> Int)

    @Suppress("UNCHECKED_CAST")
    val initialSelection: String by lazy(ArrangeAction(this, 3) as () -> String)
    override val binding: FragmentArrangeBinding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentArrangeBinding.bind(fragment.requireView())
    }
    var backArrangeRequested = false
    var itemTouchHelper: ItemTouchHelper? = null

    override fun onStop() {
        super.onStop()
        // The helper is detached and dropped on stop, so it keeps no hold on the list.
        itemTouchHelper?.attachToRecyclerView(null); itemTouchHelper = null
        AdHelper.release()
    }

    override fun showBottomBanner() {
        unitResult.showBanner(requireActivity(), "arrange_bottom")
    }

    override fun loadAds() {
        unitResult.loadBanner(requireActivity(), "arrange_bottom")
        unitResult.loadInterstitial(requireActivity(), "act_back_arrange")
    }

    override fun onBackArrange() {
        // Uses the same comma-joined id format as the saved order, so the two compare directly.
        val newOrder = soundAdapter.differ.currentList.map { it.idInt }.joinToString(",")
        // Back with unsaved reordering asks for confirmation first. Otherwise it goes straight to
        // the interstitial.
        if (newOrder != initialSelection) {
            val dialog = ConfirmDialog()
            dialog.onConfirm = ConfirmActions(3, this, dialog)
            dialog.show(childFragmentManager, ConfirmDialog::class.java.name)
        } else (unitResult as AdHelper).showInterstitial(requireActivity(), "act_back_arrange")
    }

    override fun observeData() {
        super.observeData()
        // Ad results arrive through these observers, and kind picks the handler.
        observe(this, (unitResult as AdHelper).bannerResource, ArrangeListener(this, 0))
        observe(this, (unitResult as AdHelper).actionResource, ArrangeListener(this, 1))
    }

    override fun setupViews() {
        // Read the saved order now, before the list can be rearranged
        initialSelection
        // Apply starts disabled, and ArrangeUpdater kind 0 enables it once the order changes.
        binding.tvApply.isEnabled = false
        binding.tvApply.alpha = .5f
        binding.ivLeft.setClickAction(ArrangeAction(this, 0))
        binding.tvApply.setClickAction(ArrangeAction(this, 1))

        val paddings = resources.getDimensionPixelSize(R.dimen._12dp)
        val root = binding.root
        // Grid setup waits for the first pre-draw, when the root has been laid out.
        OneShotPreDrawListener.add(root, SoundListSetup(root, this, paddings))
    }

    override fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // System bars, IME and display cutout
        val safeDrawing = insets.getInsets(655)
        // Only the toolbar takes the top inset. The root takes the sides and bottom, and the
        // insets are consumed so no child applies them twice.
        binding.layoutToolbar.updatePaddingRelative(top = safeDrawing.top)
        binding.root.updatePaddingRelative(start = safeDrawing.left, end = safeDrawing.right, bottom = safeDrawing.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
