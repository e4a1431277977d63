// Stand-in for perfsuite's per-activity frame-metrics tracker (R8 name F1.b, perfsuite is not served
// here): reports each activity's time from creation to its first resume.
package F1

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

class b_2(private val listener: (String, Long) -> Unit) : Application.ActivityLifecycleCallbacks {
    private val created = HashMap<Activity, Long>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        created[activity] = SystemClock.uptimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        val start = created.remove(activity) ?: return
        listener(activity.javaClass.simpleName, SystemClock.uptimeMillis() - start)
    }

    override fun onActivityDestroyed(activity: Activity) {
        created.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
