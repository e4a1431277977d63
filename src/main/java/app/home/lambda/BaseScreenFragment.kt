/*
 * Sets up screens that hold a view model, a binding and an alertType, with an injected
 * AdController behind adsManager; sendAction forwards a UiAction to viewModel.sendEvent. All hooks
 * are empty here, so a subclass overrides only the steps it needs. The default inset handling
 * replaces the root's padding with the inset values.
 */
package app.home.lambda

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ads.AdController
import app.screen.BaseViewModel
import app.uiaction.UiAction
import javax.inject.Inject
import screenstate.ScreenState

/**
 * A notice screen over Home: on its view it runs [setupViews], [onApplyWindowInsets], [observeState],
 * [showInlineAlert] (preload) and [showBannerInline] (load); [sendAction] hands an action to the host.
 */
abstract class BaseScreenFragment(@LayoutRes layoutId: Int, val code: Int) : Fragment(layoutId) {

    /**
     * As a lateinit field, reading it through adsManager before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var adController: AdController

    abstract val viewModel: BaseViewModel

    /** The screen's kind: screenstate.ScreenState for the notice screens, screen.ScreenType for the alert. */
    abstract val alertType: Enum<*>

    abstract val binding: ViewBinding

    fun adsManager() = adController

    fun sendAction(action: UiAction) = viewModel.sendEvent(action)

    open fun setupViews() {}

    open fun observeState() {}

    open fun onPrepared() {}

    open fun showInlineAlert() {}

    open fun showBannerInline() {}

    /** Pads the screen's root by the system bars and cutout; CONSUMED keeps its children from applying them again. */
    open fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // setPaddingRelative overwrites the padding from the layout, so a 24 px top inset sets the
        // top padding to exactly 24 px, not the layout's padding plus 24.
        insets.getInsets(655).run { view.setPaddingRelative(left, top, right, bottom) }
        return WindowInsetsCompat.CONSUMED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The listener is set after setupViews, so the views are set up before any insets reach
        // this method.
        ViewCompat.setOnApplyWindowInsetsListener(view, ::onApplyWindowInsets)
        observeState()
        showInlineAlert()
        showBannerInline()
    }

    /** The alert's end of the alarm once it is turned off (AlertFragment); Main calls it on TurnOnNotification. */
    open fun loadAdForPlace(adPlaceName: String) {}
}
