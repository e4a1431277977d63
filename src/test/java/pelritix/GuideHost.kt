package pelritix

import android.os.Build
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elnetra.pelritix.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Opens the guides' host on a device of [brand] and, with [item], the guide behind that item. */
class GuideHost(brand: String, item: Int? = null) {
    val activity: AppCompatActivity
    val host: PelriTixFragment = PelriTixFragment.newInstance(false, false)

    init {
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.elnetra.android.R.style.Theme_App)
        activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).addToBackStack(null).commit()
        idle()
        item?.let { click(it) }
    }

    /** The guide on top of the host, if any. */
    val guide: Fragment? get() = host.childFragmentManager.findFragmentById(R.id.service_guide_host_container)

    /** Clicks the view [id] of the guide on top, else of the host. */
    fun click(id: Int) {
        (guide?.requireView() ?: activity.window.decorView).findViewById<android.view.View>(id).performClick()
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
