package app.display

import android.app.Activity

object ScreenUtils {
    /** The width of the activity's display in pixels. */
    fun screenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels
}
