/*
 * Checks that VendorGuide.detect picks a guide from Build.BRAND. detect overwrites the static
 * field through Robolectric's ReflectionHelpers before each call. Differences in case and
 * hyphenation, and related brand names, map to one family's guide. Within a family, the variant
 * follows the SDK level. Brands with no family return null.
 */
package device.guide

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class VendorGuideTest {
    private fun detect(brand: String): VendorGuide? {
        // BRAND is a static field read at call time, so each call sees the brand just written.
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
        return VendorGuide.detect()
    }

    @Test
    fun brandSpellingsAndSdkPickTheGuide() {
        // SDK 35 here: the newest variant of each family.
        assertEquals(VendorGuide.XiaomiGuide.XiaomiAndroid121314Guide, detect("Xiao-Mi"))
        assertEquals(VendorGuide.XiaomiGuide.XiaomiAndroid121314Guide, detect("Redmi"))
        assertEquals(VendorGuide.HuaweiGuide.HuaweiAndroid14Guide, detect("HONOR"))
        assertEquals(VendorGuide.VivoGuide.VivoAndroid121314Guide, detect("vivo"))
        // This family has a single guide for every SDK level.
        assertEquals(VendorGuide.RealmeGuide.RealmeAllGuide, detect("realme"))
    }

    @Test
    fun brandsWithoutAGuideGetNone() {
        // Brands outside every family get null rather than a default guide.
        assertNull(detect("nokia"))
        assertNull(detect("google"))
        assertNull(detect("acme"))
    }
}
