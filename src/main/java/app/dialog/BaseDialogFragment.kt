package app.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.adconfig.RemoteAdConfigProvider
import app.prefs.AppPreferences
import javax.inject.Inject

/**
 * The app's dialogs: [layoutId] is the content view, [setupView] binds it once it is created.
 * [code] is the number each subclass passes (the same for every instance); nothing reads it.
 * Subclasses are Hilt entry points, which inject the two fields below.
 */
abstract class BaseDialogFragment(@LayoutRes layoutId: Int, code: Int) : DialogFragment(layoutId) {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfigRepository: RemoteAdConfigProvider

    abstract fun setupView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /** Animates the view's scale back to [scale] (RationaleDialog resets its pressed button). */
    fun View.startScale(scale: Float) {
        animate().scaleX(scale).scaleY(scale).setDuration(125L).start()
    }
}
