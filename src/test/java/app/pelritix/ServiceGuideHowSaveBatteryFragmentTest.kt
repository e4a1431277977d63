/*
 * Checks that GuideHost opens the battery-saving guide for a given vendor string, and that
 * clicking iv_left closes the guide while the host fragment stays added.
 */
package app.pelritix

import com.elnetra.pelritix.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelritix.GuideHost

@RunWith(RobolectricTestRunner::class)
class ServiceGuideHowSaveBatteryFragmentTest {
    @Test
    fun opensFromTheHostAndToolbarBackReturns() {
        val host = GuideHost("google", R.id.layout_how_app_save_battery)
        assertTrue(host.guide is ServiceGuideHowSaveBatteryFragment)
        host.click(R.id.iv_left)
        assertNull(host.guide)
        assertTrue(host.host.isAdded)
    }
}
