/*
 * Reports this app's own not-responding state. reportAnr scans the processes the system lists as
 * in error and captures the main thread's stack at the moment of the call as a JSON array string.
 * It then builds and sends a report unless that string equals the previous one. lastTrace lives in
 * the singleton, so the duplicate check carries across calls.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.CrashGuard
import app.report.CrashFrameFilter
import app.report.CrashReportBuilder
import app.suggestions.ObjectCache
import java.util.concurrent.Executors
import org.json.JSONArray

object AnrReporter {
    val uid = Process.myUid()
    val executor = Executors.newSingleThreadScheduledExecutor()
    var lastTrace = ""
    val traceCache = ObjectCache(4)

    @JvmStatic
    fun reportAnr(activityManager: ActivityManager) {
        if (CrashGuard.isIgnored(AnrReporter::class.java)) return
        try {
            activityManager.processesInErrorState?.forEach { anrInfo ->
                if (anrInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && anrInfo.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = mainThread.stackTrace

                    val jsonArray = JSONArray()
                    stackTrace.forEach { jsonArray.put(it.toString()) }

                    val traceToString = jsonArray.toString()
                    // An identical consecutive trace is dropped, so a second call during the same
                    // hang with an unchanged main-thread stack sends nothing.
                    if (traceToString != lastTrace && !CrashFrameFilter.shouldIgnore(mainThread)) {
                        lastTrace = traceToString
                        CrashReportBuilder.build(anrInfo.shortMsg, traceToString).report()
                    }
                }
            }
        }
        catch (ex: Throwable) {
            // Any throwable from the scan or the report goes to CrashGuard instead of propagating
            // to the caller.
            CrashGuard.reportCrash(AnrReporter::class.java, ex)
        }
    }
}
