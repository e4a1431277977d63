// Stand-in for perfsuite's app-startup tracker callback (R8 name G1.b, perfsuite is not served here):
// reports, once, the milliseconds from the process start time to the first activity resumed.
package G1

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

class b_2(
    private val app: Application,
    private val startTime: Long,
    private val listener: (Long) -> Unit,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        app.unregisterActivityLifecycleCallbacks(this)
        listener(SystemClock.uptimeMillis() - startTime)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
