package app.devicelayout

import android.os.Build
import androidx.annotation.LayoutRes
import app.resource.R

/**
 * The "prevent closed" guide's step layout for a device ([layoutResId]), its main step
 * ([defaultLayout]) and the step to try when that one does not help ([fallbackLayout]).
 */
class DeviceProfile(
    @LayoutRes val layoutResId: Int,
    val defaultLayout: LayoutSteps,
    val fallbackLayout: LayoutSteps,
) {
    companion object {
        /** The profile of this device's brand, or null for a brand the guide does not know. */
        fun getDefaultLayout(): DeviceProfile? = when (Build.BRAND.lowercase()) {
            "samsung", "xiaomi", "redmi", "poco", "motorola", "lge", "nokia" -> DeviceProfile(
                R.layout.layout_service_guide_prevent_closed_app_battery,
                TvStepsAltLayout(R.id.step_1),
                StepsLayout(R.id.step_2),
            )
            "huawei", "honor" -> DeviceProfile(
                R.layout.layout_service_guide_prevent_closed_battery_privacy,
                StepsLayout(R.id.step_1),
                TvStepsLayoutB(R.id.step_2),
            )
            "oppo", "realme", "oneplus", "vivo", "tecno", "infinix" -> DeviceProfile(
                R.layout.layout_service_guide_prevent_closed_app_notification,
                TvStepsAltLayout(R.id.step_1),
                TvStepsLayout(R.id.step_2),
            )
            "google" -> DeviceProfile(
                R.layout.layout_service_guide_prevent_closed_plain,
                LayoutSteps.PlainLayout,
                LayoutSteps.PlainLayout,
            )
            else -> null
        }
    }
}
