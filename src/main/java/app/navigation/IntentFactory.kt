/*
 * Builds an intent for the system's app details screen of the calling package;
 * FLAG_ACTIVITY_NEW_TASK lets it start even from a non-activity context such as a service or
 * receiver.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object IntentFactory {
    /** Opens this app's system settings page, where a revoked permission can be granted again. */
    fun getReverifyPermission(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
