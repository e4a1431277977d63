/*
 * Uses GuideHost, given a brand string and the id of the entry layout, to open the
 * prevent-app-closed guide. For the first test's brand, ServiceGuidePreventClosedFragment opens:
 * each step starts a system settings intent, and the toolbar's left icon closes the guide. An
 * unrecognised brand ends with no guide at all.
 */
package daltevan

import android.provider.Settings
import com.elnetra.pelritix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelritix.GuideHost

@RunWith(RobolectricTestRunner::class)
class ServiceGuidePreventClosedFragmentTest {
    @Test
    fun huaweiStepsOpenTheirSettingsAndToolbarBackClosesTheGuide() {
        val host = GuideHost("HUAWEI", R.id.layout_prevent_app_closed)
        assertTrue(host.guide is ServiceGuidePreventClosedFragment)
        host.click(R.id.step_1)
        // The first step opens general settings; the second opens privacy settings.
        assertEquals(Settings.ACTION_SETTINGS, host.started().action)
        host.click(R.id.step_2)
        assertEquals(Settings.ACTION_PRIVACY_SETTINGS, host.started().action)
        host.click(R.id.iv_left)
        assertNull(host.guide)
    }

    @Test
    fun unknownBrandLeavesAtOnce() {
        val host = GuideHost("acme", R.id.layout_prevent_app_closed)
        // With no guide for the brand, nothing stays open.
        assertNull(host.guide)
    }
}
