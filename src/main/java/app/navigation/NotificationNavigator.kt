/*
 * Starts MainActivity explicitly from the given activity with the chosen intent action; no flags
 * are added, so the manifest launch mode decides whether an existing instance is reused.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import com.elnetra.featuremain.ui.MainActivity

object NotificationNavigator {
    /** Opens MainActivity with [action] as the intent's action ("" for Home, NOTIFY_ACTIVE, NOTIFY_DEACTIVATE). */
    @JvmStatic
    fun show(activity: Activity, action: String) {
        activity.startActivity(Intent(activity, MainActivity::class.java).setAction(action))
    }
}
