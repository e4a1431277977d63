package app.ui.screens

import adcontroller.AdController
import ads.AdRequests
import android.support.v4.media.session.k_2
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.home.lambda.BaseScreenFragment
import bindingdelegate.ViewBindingDelegate
import bindingviews.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentNotifyActivateBinding
import com.elnetra.featuremain.ui.MainAction
import com.elnetra.featuremain.ui.MainViewModel
import mvvm.BaseViewModel
import screenstate.ScreenState
import viewclicks.ViewClicks
import viewmodels.ViewModelDelegate

class NotifyActivateFragment : BaseScreenFragment(R.layout.fragment_notify_activate, 1) {
    /**
     * Argument order is store (0), factory (2), extras (1); swapping the providers passes the
     * wrong kind of object.
     */
    private val viewModelDelegate = ViewModelDelegate(
        MainViewModel::class,
        FragmentStoreProvider(this, 0),
        FragmentStoreProvider(this, 2),
        FragmentStoreProvider(this, 1)
    )

    override val viewModel: BaseViewModel
        get() {
            return viewModelDelegate.value as MainViewModel
        }

    override val alertType: ScreenState
        get() {
            return screen
        }

    override val binding: FragmentNotifyActivateBinding by ViewBindingDelegate(NotifyActivateBindingFactory())

    class NotifyActivateBindingFactory : (Fragment) -> FragmentNotifyActivateBinding {
        override fun invoke(fragment: Fragment): FragmentNotifyActivateBinding {
            val root = fragment.requireView()
            // Holds the last looked-up id so the error names the first view that was missing.
            var i: Int
            // Each required view is looked up in turn; the chain returns the binding only when all
            // five exist, even though only some are kept.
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
                // Reached only when a lookup returned null; i then names that view.
                val resourceName =
                    root.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    private val screen = ScreenState.NOTIFY_ACTIVE

    override fun setupViews() {
        // Click listener on the root consumes taps on empty areas so they are not passed through.
        binding.root.setOnClickListener(ScreenClickListener(0))
        ViewClicks.setOnClick(
            binding.ivBackToHome,
            PelriTixAction(this, 0)
        )
    }

    override fun observeState() {
        super.observeState()
        val adController = adsManager() as AdController
        // Rebinds the bottom banner each time the native ad state emits.
        k_2.h(
            this,
            adController.nativeAdState,
            ScreenAction(this, 0)
        )
    }

    override fun onPrepared() {
        sendAction(MainAction.BackToHome)
    }

    override fun showInlineAlert() {
        val manager = adsManager()
        val activity = requireActivity()
        // Same placement key as the banner bound in observeState, so the preload feeds that slot.
        AdRequests.preload(
            manager,
            activity,
            "notification_activate_bottom",
            false,
            12
        )
    }

    override fun showBannerInline() {
        val manager = adsManager()
        val activity = requireActivity()
        AdRequests.load(
            manager,
            activity,
            "notification_activate_bottom",
            0,
            false,
            12
        )
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Padding the root by these insets keeps content out of the system bars; CONSUMED stops
        // child views from applying them again.
        insets.getInsets(655)
            .run {
                this@NotifyActivateFragment.binding
                    .root.setPaddingRelative(left, top, right, bottom)
            }
        return WindowInsetsCompat.CONSUMED
    }
}
