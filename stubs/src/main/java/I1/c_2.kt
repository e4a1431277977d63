// Stand-in for perfsuite's time-to-first-render helper (R8 name I1.c, perfsuite is not served here):
// when an activity is created it hands the activity's name to the provider's factory.
package I1

import android.app.Activity
import android.app.Application
import android.os.Bundle
import provider.ModeProvider

class c_2(private val provider: ModeProvider) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        provider.factory.create(activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
