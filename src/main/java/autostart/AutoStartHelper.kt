/*
 * Maps the device brand to known vendor auto-start settings activities and launches the first one
 * the package manager can resolve, falling back to this app's details screen. A single lazily
 * created instance is shared through the companion. Brand lookups lowercase the brand first, so
 * case differences never matter.
 */
package autostart

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

/** Opens the vendor's auto-start (app launch) screen for this app. */
class AutoStartHelper private constructor() {

    /** Whether the vendor of [brand] has an auto-start screen. */
    fun hasAutoStart(brand: String): Boolean = brand.lowercase() in SCREENS

    /**
     * Opens the first of the vendor's auto-start screens that resolves; with none (another vendor,
     * or a ROM that moved it) this app's details screen.
     */
    fun openAutoStartSettings(context: Context) {
        // Each candidate is checked with MATCH_DEFAULT_ONLY before use, so a component missing on
        // this ROM is skipped. On an oppo or realme device, for example, the coloros screen is
        // tried first, then the oppo.safe one.
        val intent = SCREENS[android.os.Build.BRAND.lowercase()].orEmpty()
            .map { Intent().setComponent(it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .firstOrNull { context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null }
            ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK is added on every path, so the context passed in does not have to be an
        // activity.
        context.startActivity(intent)
    }

    companion object {
        /**
         * The instance is created on first access; lazy's default mode synchronizes that creation.
         */
        val instance: AutoStartHelper by lazy { AutoStartHelper() }

        /**
         * Brands that share a vendor's settings app point to the same list: redmi and poco use
         * XIAOMI, realme uses OPPO and honor uses HUAWEI.
         */
        private val XIAOMI = listOf(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
        private val OPPO = listOf(
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
        )
        private val VIVO = listOf(ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"))
        private val HUAWEI = listOf(ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"))
        private val ONEPLUS = listOf(ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"))

        /** The auto-start screens by Build.BRAND (lower case). */
        private val SCREENS: Map<String, List<ComponentName>> = mapOf(
            "xiaomi" to XIAOMI, "redmi" to XIAOMI, "poco" to XIAOMI,
            "oppo" to OPPO, "realme" to OPPO,
            "vivo" to VIVO,
            "huawei" to HUAWEI, "honor" to HUAWEI,
            "oneplus" to ONEPLUS,
        )
    }
}
