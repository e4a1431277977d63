/*
 * Opens the ensure-not-closed guide through GuideHost for a vendor string and a layout id. For a
 * recognized vendor the guide is a ServiceGuideEnsureFragment whose recents image comes from the
 * expected drawable, and back removes it; for an unrecognized vendor the host ends up with no
 * guide.
 */
package app.lormeren

import android.widget.ImageView
import com.elnetra.pelritix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pelritix.GuideHost

@RunWith(RobolectricTestRunner::class)
class ServiceGuideEnsureFragmentTest {
    @Test
    fun samsungGuideShowsItsRecentsKeyAndBackClosesIt() {
        val host = GuideHost("samsung", R.id.layout_ensure_app_not_accidentally_closed)
        val guide = host.guide as ServiceGuideEnsureFragment
        val recent = guide.requireView().findViewById<ImageView>(R.id.iv_wallpaper_recent_app)
        // The shadow remembers the resource a drawable was loaded from, so the check compares
        // resource ids, not pixels.
        assertEquals(R.drawable.ic_navigation_android_recent_menu, shadowOf(recent.drawable).createdFromResId)
        assertNotNull(guide.requireView().findViewById<ImageView>(R.id.iv_home_screen_step3))
        host.back()
        assertNull(host.guide)
    }

    @Test
    fun unknownVendorLeavesAtOnce() {
        val host = GuideHost("acme", R.id.layout_ensure_app_not_accidentally_closed)
        // "acme" is not recognized, so there is no guide right after opening.
        assertNull(host.guide)
    }
}
