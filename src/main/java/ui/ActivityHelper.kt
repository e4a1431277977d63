/*
 * Only writes debug logs under the AdmobManager tag; @JvmStatic lets Java call both methods on the
 * class without going through INSTANCE.
 */
package ui

import android.app.Activity
import android.util.Log

/** Notes when a full-screen ad covers an activity and when it leaves it. */
object ActivityHelper {
    @JvmStatic
    fun onFullScreenShown(activity: Activity, source: Int) {
        Log.d("AdmobManager", "full-screen ad over ${activity.localClassName} (source $source)")
    }

    @JvmStatic
    fun onFullScreenDismissed(activity: Activity) {
        Log.d("AdmobManager", "full-screen ad left ${activity.localClassName}")
    }
}
