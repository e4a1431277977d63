/*
 * Drives a screen with a back-to-home button and a bottom native banner ad. The views come from a
 * hand-written binding factory, and the view model is the one shared with the activity. All ad
 * calls use a single placement key, "notification_activate_bottom".
 */
package app.ui.screens

import app.ads.AdController
import homefeature.collectStarted
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.home.lambda.BaseScreenFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import bindingviews.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.R
import app.ui.binding.ConstraintBannerBinding as FragmentNotifyActivateBinding
import com.elnetra.featuremain.ui.MainAction
import com.elnetra.featuremain.ui.FeatureMainViewModel as MainViewModel
import app.screen.BaseViewModel
import screenstate.ScreenState
import app.ui.setClickAction

@AndroidEntryPoint(BaseScreenFragment::class)
class NotifyActivateFragment : Hilt_NotifyActivateFragment(R.layout.fragment_notify_activate, 1) {
    /** The activity's view model (MainActivity's). */
    private val viewModelDelegate = activityViewModels<MainViewModel>()

    /**
     * Each read goes through the lazy delegate, which creates or fetches the activity-scoped model
     * on first access.
     */
    override val viewModel: BaseViewModel
        get() {
            return viewModelDelegate.value as MainViewModel
        }

    /**
     * Although screen is declared further down, this getter only runs after construction, when
     * screen already holds NOTIFY_ACTIVE.
     */
    override val alertType: ScreenState
        get() {
            return screen
        }

    override val binding: FragmentNotifyActivateBinding by viewBinding(NotifyActivateBindingFactory())

    /**
     * Looks up five views in nesting order and builds the binding only if all of them exist.
     * ivIcon, tvDetailMessage and tvTitleMessage are checked but not kept. Before each lookup, i
     * is set to that view's ID, so the error names the first missing view. For example, if
     * tvDetailMessage is absent, i stops at R.id.tvDetailMessage.
     */
    class NotifyActivateBindingFactory : (Fragment) -> FragmentNotifyActivateBinding {
        override fun invoke(fragment: Fragment): FragmentNotifyActivateBinding {
            val root = fragment.requireView()
            var i: Int
            return root.run {
                i = R.id.ivBackToHome
                (ViewLookup.findChildView(i, root) as MaterialButton?)?.let { ivBackToHome ->
                    i = R.id.ivIcon
                    (ViewLookup.findChildView(i, root) as LottieAnimationView?)?.run {
                        i = R.id.layout_banner_native
                        (ViewLookup.findChildView(i, root) as BannerNativeContainerLayout?)?.let { layoutBannerNative ->
                            i = R.id.tvDetailMessage
                            (ViewLookup.findChildView(i, root) as AppCompatTextView?)?.run {
                                i = R.id.tvTitleMessage
                                (ViewLookup.findChildView(i, root) as AppCompatTextView?)?.let {
                                    // This return exits invoke from inside the nested scope
                                    // functions, so the throw below runs only when a lookup
                                    // returned null.
                                    return FragmentNotifyActivateBinding(
                                        root as ConstraintLayout,
                                        ivBackToHome,
                                        layoutBannerNative
                                    )
                                }

                            }
                        }

                    }
                }
                val resourceName =
                    root.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    private val screen = ScreenState.NOTIFY_ACTIVE

    override fun setupViews() {
        binding.root.setOnClickListener(ScreenClickListener(0))
        binding.ivBackToHome.setClickAction { onPrepared() }
    }

    override fun observeState() {
        super.observeState()
        val adController = adsManager() as AdController
        // Rebinds the bottom banner each time the ad manager reports on an ad.
        collectStarted(adController.adEvents) {
            // Uses the same placement key as the preload and load calls below and as the banner
            // binding in ScreenAction type 0.
            adController.showBannerNative(requireActivity(), binding.layoutBannerNative, "notification_activate_bottom")
        }
    }

    /**
     * Reached from the back button. The action goes to the shared view model.
     */
    override fun onPrepared() {
        sendAction(MainAction.BackToHome.INSTANCE)
    }

    /**
     * Only preloads the native ad; the banner is shown when adEvents emits in observeState.
     */
    override fun showInlineAlert() {
        val manager = adsManager()
        val activity = requireActivity()
        manager.preloadNative(
            activity,
            "notification_activate_bottom"
        )
    }

    override fun showBannerInline() {
        val manager = adsManager()
        val activity = requireActivity()
        manager.loadAd(
            activity,
            "notification_activate_bottom"
        )
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The insets for type mask 655 become the root's padding. Returning CONSUMED keeps child
        // views from receiving them again.
        insets.getInsets(655)
            .run {
                this@NotifyActivateFragment.binding
                    .root.setPaddingRelative(left, top, right, bottom)
            }
        return WindowInsetsCompat.CONSUMED
    }
}
