/*
 * Drives MainActivity under Robolectric with Build.BRAND set to the given brand, and reaches
 * ServiceGuideFragment through Home's user manual button. Each click and back press idles the main
 * looper, so the fragment transactions they start have run before a test reads guide.
 */
package pelritix

import android.os.Build
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.elnetra.featuremain.ui.MainActivity
import com.elnetra.pelritix.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Starts Main on a device of [brand], opens the guides from Home's user manual button and, with
 * [item], the guide behind that item of the host.
 */
class GuideHost(brand: String, item: Int? = null) {
    val activity: MainActivity
    lateinit var host: ServiceGuideFragment

    init {
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        click(R.id.btnUserManual)
        host = activity.supportFragmentManager.findFragmentByTag(ServiceGuideFragment::class.java.name) as ServiceGuideFragment
        item?.let { click(it) }
    }

    /** The guide on top of the host, if any. */
    val guide: Fragment? get() = host.childFragmentManager.findFragmentById(R.id.service_guide_host_container)

    /** Clicks the view [id] of the guide on top, else of the screen. */
    fun click(id: Int) {
        // host is lateinit and is read only once it is set: clicks made in init search the window,
        // and later ones search the top guide, or the window when no guide is shown.
        val root = if (this::host.isInitialized) guide?.view else null
        (root ?: activity.window.decorView).findViewById<View>(id).performClick()
        idle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** The intent the last click started. */
    fun started() = shadowOf(activity).nextStartedActivity

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
