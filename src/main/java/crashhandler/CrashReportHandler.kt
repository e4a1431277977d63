/*
 * Handles uncaught exceptions by recording them in Crashlytics, opening the crash screen in a
 * fresh task, and then ending the activity and the process.
 */
package crashhandler

import android.content.Intent
import android.os.Process
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.elnetra.base.ui.BaseFeatureActivity
import navigation.CrashScreens
import kotlin.system.exitProcess

class CrashReportHandler(private val activity: BaseFeatureActivity) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        Firebase.crashlytics.recordException(exception)
        val intent = Intent(Intent.ACTION_VIEW,null,activity, CrashScreens.crashActivity)
        // Together these flags make the crash activity the root of a new, cleared task, so no
        // earlier screens stay beneath it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
        Process.killProcess(Process.myPid())
        // Runs only if killProcess has not already ended the process, so the handler never returns
        // normally.
        exitProcess(2)
    }
}
