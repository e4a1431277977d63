/*
 * Maps the running device's brand and SDK level to one fixed guide object that supplies a layout
 * resource and an icon drawable. detect() normalizes Build.BRAND, branches first on brand and then
 * on sdkVersion, and returns one singleton from a nested sealed family, or null. Callers then read
 * getLayoutRes() and getIconRes() from that result. There is no mutable state, and sdkVersion is
 * read once when the companion object is initialized.
 */
package device.guide

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import app.resource.R.drawable as DrawableIds
import app.resource.R.layout as LayoutIds

/**
 * Vendor-specific service guide: the layout shown for a device brand and its icon.
 */
sealed class VendorGuide {

    /**
     * Each implementation returns an id from the app resource module, and several objects share
     * the same layout id, so a layout id alone does not identify the brand.
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    @DrawableRes
    abstract fun getIconRes(): Int

    companion object {
        @JvmField
        val sdkVersion: Int = Build.VERSION.SDK_INT

        /** Picks the guide for the current device brand and SDK level, or null for unknown brands. */
        fun detect(): VendorGuide? {
            // Kotlin's lowercase() is locale-invariant. The regex then strips dots, commas,
            // slashes, backslashes, underscores, hyphens, semicolons and colons, so "One-Plus"
            // becomes "oneplus". Spaces are kept, so "one plus" matches no branch and yields null.
            val brand = Build.BRAND.lowercase().replace("""[.,/\\_\-;:]""".toRegex(), "")
            // For example, brand "HONOR" at SDK 28 gives HuaweiAndroid9Guide, while SDK 29 to 33
            // falls to the else branch and gives HuaweiOtherAndroidGuide. Vivo at SDK 26 gives
            // VivoAndroid1011Guide, the same result as SDK 28 to 30. Every nokia and pixel branch
            // yields null, the same as an unmatched brand.
            val result =  when (brand) {
                "huawei", "honor" -> when (sdkVersion) {
                    in 28..28 -> HuaweiGuide.HuaweiAndroid9Guide
                    in 34..Int.MAX_VALUE -> HuaweiGuide.HuaweiAndroid14Guide
                    else -> HuaweiGuide.HuaweiOtherAndroidGuide
                }
                "vivo" -> when (sdkVersion) {
                    in 28..30 -> VivoGuide.VivoAndroid1011Guide
                    in 31..34 -> VivoGuide.VivoAndroid121314Guide
                    in 35..Int.MAX_VALUE -> VivoGuide.VivoAndroid121314Guide
                    else -> VivoGuide.VivoAndroid1011Guide
                }
                "oppo" ->
                    OppoGuide.OppoAllGuide
                "xiaomi", "redmi" -> when (sdkVersion) {
                    in 28..30 -> XiaomiGuide.XiaomiAndroid91011Guide
                    in 31..34 -> XiaomiGuide.XiaomiAndroid121314Guide
                    in 35..Int.MAX_VALUE -> XiaomiGuide.XiaomiAndroid121314Guide
                    else -> XiaomiGuide.XiaomiAndroid91011Guide
                }
                "realme" ->
                    RealmeGuide.RealmeAllGuide
                "tecno" ->
                    TecnoGuide.TecnoAllGuide
                "samsung" ->
                    SamsungGuide.SamsungAllGuide
                "infinix" ->
                    InfinixGuide.InfinixAllGuide
                "nokia" -> when (sdkVersion) {
                    in 30..34 -> null
                    in 35..Int.MAX_VALUE -> null
                    else -> null
                }
                "pixel" -> when (sdkVersion) {
                    in 30..34 -> null
                    in 35..Int.MAX_VALUE -> null
                    else -> null
                }
                "oneplus" ->
                OnePlusGuide.OnePlusAllGuide
                "lg" ->
                LgGuide.LgAllGuide
                "motorola" ->
                    MotorolaGuide.MotorolaAllGuide
                else -> null
            }

            // A null result means no guide exists for this device, so callers must handle it
            // before reading any resource.
            return result
        }
    }

    /**
     * All three Huawei objects return the same layout and icon and differ only in their toString
     * label, so callers can tell them apart only by type or label.
     */
    sealed class HuaweiGuide : VendorGuide() {
        data object HuaweiAndroid9Guide : HuaweiGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_honori9_14
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_night
            /**
             * This override replaces the data object's generated name, so labels such as "All"
             * repeat across brands and are not unique keys.
             */
            override fun toString(): String = "Android9"
        }
        data object HuaweiAndroid14Guide : HuaweiGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_honori9_14
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_night
            override fun toString(): String = "Android14"
        }
        data object HuaweiOtherAndroidGuide : HuaweiGuide() {
            override fun getLayoutRes(): Int = LayoutIds.layout_service_guide_ensure_honori9_14
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_night
            override fun toString(): String = "Other"
        }
    }

    /**
     * Infinix shares the Tecno layout, but its icon is the menu drawable where Tecno uses the
     * night one.
     */
    sealed class InfinixGuide : VendorGuide() {
        data object InfinixAllGuide: InfinixGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_tecno_and_infinix_all
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_menu
            override fun toString(): String = "All"
        }
    }

    sealed class LgGuide : VendorGuide() {
        data object LgAllGuide: LgGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_lg_all
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_night
            override fun toString(): String = "All"
        }
    }

    sealed class MotorolaGuide : VendorGuide() {
        data object MotorolaAllGuide: MotorolaGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_motorola_all
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_night
            override fun toString(): String = "All"
        }
    }

    sealed class OnePlusGuide : VendorGuide() {
        data object OnePlusAllGuide: OnePlusGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_oneplus_all
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_night
            override fun toString(): String = "All"
        }
    }

    /**
     * Oppo and Realme return identical resources, yet they stay distinct objects, so a when over
     * the sealed hierarchy can still separate them.
     */
    sealed class OppoGuide : VendorGuide() {
        data object OppoAllGuide: OppoGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_oppo_realme_all
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_menu
            override fun toString(): String = "All"
        }
    }

    sealed class RealmeGuide : VendorGuide() {
        data object RealmeAllGuide: RealmeGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_oppo_realme_all
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_menu
            override fun toString(): String = "All"
        }
    }

    sealed class SamsungGuide : VendorGuide() {
        data object SamsungAllGuide: SamsungGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_samsung_all
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_menu
            override fun toString(): String = "All"
        }
    }

    sealed class TecnoGuide : VendorGuide() {
        data object TecnoAllGuide: TecnoGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_tecno_and_infinix_all
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_night
            override fun toString(): String = "All"
        }
    }

    /**
     * Vivo variants differ only in layout. detect() also returns the 12-to-14 object for SDK 35
     * and above.
     */
    sealed class VivoGuide : VendorGuide() {
        data object VivoAndroid1011Guide: VivoGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_vivo_10_11
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_menu
            override fun toString(): String = "Android1011"
        }
        data object VivoAndroid121314Guide: VivoGuide() {
            override fun getLayoutRes(): Int =  LayoutIds.layout_service_guide_ensure_vivo_12_13_14
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_menu
            override fun toString(): String = "Android121314"
        }
    }

    /**
     * The 9-to-11 object is also the fallback for SDK levels below 28, which reach it through
     * detect()'s else branch.
     */
    sealed class XiaomiGuide : VendorGuide() {
        data object XiaomiAndroid91011Guide : XiaomiGuide() {
            override fun getLayoutRes(): Int = LayoutIds.layout_service_guide_ensure_xiaomi_8_9_10_11
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_night
            override fun toString(): String = "Android91011"
        }
        /**
         * detect() returns this object for every SDK level from 31 upward, covering both its 31 to
         * 34 range and its 35-and-above range.
         */
        data object XiaomiAndroid121314Guide : XiaomiGuide() {
            override fun getLayoutRes(): Int = LayoutIds.layout_service_guide_ensure_xiaomi_12_13_14
            override fun getIconRes(): Int = DrawableIds.ic_navigation_android_recent_night
            override fun toString(): String = "Android121314"
        }
    }
}
