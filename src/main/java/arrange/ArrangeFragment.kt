/*
 * Hosts a screen where the user reorders sounds in a grid and then applies the new order. The
 * saved order is read once as a comma-joined id string and compared with the adapter's current
 * list. ArrangeUpdater uses that comparison to enable the apply button, and onBackPressed uses it
 * to decide whether to ask for confirmation. Applying sets backArrangeRequested and shows an
 * interstitial. The ad events collected in observeData go to ArrangeListener, whose kind-2
 * callback then writes the order and refreshes the view model. SoundListSetup is handed the root
 * to run once before its first draw, and the drag helper is detached in onStop.
 */
package arrange

import app.ads.AdController as AdHelper
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.elnetra.featuremain.ui.FeatureMainViewModel
import common.ConfirmActions
import databinding.FragmentArrangeBinding
import dialog.ConfirmDialog
import app.ui.setClickAction
import featuremain.R
import base.BaseFragment
import app.home.lambda.SoundListAdapter as SoundAdapter
import dagger.hilt.android.AndroidEntryPoint
import screen.ScreenType as ScreenContent
import setup.SoundListSetup
import by.kirich1409.viewbindingdelegate.viewBinding as FragmentViewBindingDelegate

@AndroidEntryPoint(BaseFragment::class)
class ArrangeFragment : Hilt_ArrangeFragment<FragmentArrangeBinding, FeatureMainViewModel>(
    R.layout.fragment_arrange, 15
) {
    override val viewModel: FeatureMainViewModel by activityViewModels()
    override fun getScreen() = ScreenContent.DETAIL
    /**
     * Not assigned in this class, but onBackPressed and ArrangeListener read it, so it must be set
     * before either of them runs.
     */
    lateinit var soundAdapter: SoundAdapter

    @Suppress("UNCHECKED_CAST")
    val gridColumns: Int by lazy(ArrangeAction(this, 2) as () -> Int)

    /**
     * Cached on first read, so later preference writes do not move the baseline that the current
     * order is compared against.
     */
    @Suppress("UNCHECKED_CAST")
    val initialSelection: String by lazy(ArrangeAction(this, 3) as () -> String)
    override val binding: FragmentArrangeBinding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentArrangeBinding.bind(fragment.requireView())
    }
    var backArrangeRequested = false
    var itemTouchHelper: ItemTouchHelper? = null

    override fun onStop() {
        super.onStop()
        // Passing null detaches drag handling from the list, and nulling the field turns
        // ArrangeUpdater's startDrag call into a no-op.
        itemTouchHelper?.attachToRecyclerView(null); itemTouchHelper = null
        adController.destroyAd(requireActivity(), "arrange_bottom", false)
    }

    override fun loadAds() {
        adController.showBannerNative(requireActivity(), binding.layoutBannerNative, "arrange_bottom")
    }

    override fun preloadAds() {
        adController.preloadNative(requireActivity(), "arrange_bottom")
        adController.preloadInterstitial(requireActivity(), "act_back_arrange")
    }

    override fun onBackPressed() {
        val newOrder = soundAdapter.currentList.map { it.idInt }.joinToString(",")
        // Example: saved "3,1,2" and list ids 3, 1, 2 give equal strings, so no dialog opens and
        // the interstitial shows directly.
        if (newOrder != initialSelection) {
            val dialog = ConfirmDialog()
            dialog.onConfirm = ConfirmActions(3, this, dialog)
            dialog.show(childFragmentManager, ConfirmDialog::class.java.name)
        } else (adController as AdHelper).showInterstitial(requireActivity(), "act_back_arrange")
    }

    override fun observeData() {
        super.observeData()
        collectFlow((adController as AdHelper).adEvents, ArrangeListener(this, 0))
        collectFlow((adController as AdHelper).adEvents, ArrangeListener(this, 1))
    }

    override fun setupViews() {
        // Read the saved order now, before the list can be rearranged
        initialSelection
        binding.tvApply.isEnabled = false
        binding.tvApply.alpha = .5f
        binding.ivLeft.setClickAction { ArrangeAction(this, 0)() }
        binding.tvApply.setClickAction { ArrangeAction(this, 1)() }

        val paddings = resources.getDimensionPixelSize(R.dimen._12dp)
        val root = binding.root
        OneShotPreDrawListener.add(root, SoundListSetup(root, this, paddings))
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // System bars, IME and display cutout
        val safeDrawing = insets.getInsets(655)
        binding.layoutToolbar.updatePaddingRelative(top = safeDrawing.top)
        binding.root.updatePaddingRelative(start = safeDrawing.left, end = safeDrawing.right, bottom = safeDrawing.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
