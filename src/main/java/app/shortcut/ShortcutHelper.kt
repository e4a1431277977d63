/*
 * Keeps one dynamic launcher shortcut in step with the protection service. Each call to
 * applyShortcutState either adds the shortcut or removes it under the fixed id deactivate.
 */
package app.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import app.navigation.ActivityRoute
import com.elnetra.android.R

object ShortcutHelper {
    private const val DEACTIVATE_ID = "deactivate"

    /**
     * While the protection service runs, adds the "Turn off" launcher shortcut, which opens the splash with
     * EXTRA_OPEN_DEACTIVATE_SCREEN_FROM_SHORTCUT (the splash then routes to the deactivate screen); removes it
     * otherwise.
     */
    fun applyShortcutState(context: Context, isServiceRunning: Boolean) {
        // Returns without any change when the ShortcutManager service is not available.
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return
        if (!isServiceRunning) {
            manager.removeDynamicShortcuts(listOf(DEACTIVATE_ID))
            return
        }
        // NEW_TASK together with CLEAR_TASK starts the route activity in a fresh task and replaces
        // whatever the app had open.
        val intent = Intent(Intent.ACTION_VIEW, null, context, ActivityRoute.activityClass)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("EXTRA_OPEN_DEACTIVATE_SCREEN_FROM_SHORTCUT", true)
        val info = ShortcutInfo.Builder(context, DEACTIVATE_ID)
            .setShortLabel(context.getString(R.string.shortcut_deactivate))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_notification_small_deactivated))
            .setIntent(intent)
            .build()
        // Adding under an id that already exists updates that shortcut, so repeated calls leave a
        // single entry.
        manager.addDynamicShortcuts(listOf(info))
    }
}
