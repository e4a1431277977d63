/*
 * Picks, by the device brand, the string resource that tells where the unused-app pause switch
 * lives.
 */
package guidesteps

import android.os.Build
import androidx.annotation.StringRes
import app.resource.R

/**
 * Build.BRAND is lowercased first, so "Samsung" and "samsung" match alike. Redmi and Poco share
 * the Xiaomi text, and any unlisted brand falls to the generic one.
 */
object RomHelper {
    /** Where the device's ROM keeps "Pause app activity if unused", as a string resource. */
    @StringRes
    fun getRecommendedSteps(): Int = when (Build.BRAND.lowercase()) {
        "samsung" -> R.string.service_steps_app_info_samsung
        "xiaomi", "redmi", "poco" -> R.string.service_steps_app_info_xiaomi
        else -> R.string.service_steps_app_info
    }
}
