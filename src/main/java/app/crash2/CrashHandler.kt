/*
 * Handles uncaught exceptions by walking the throwable's cause chain. At the first cause with a
 * stack frame that CrashFrameFilter accepts, it logs the original throwable and sends one crash
 * report. Whether or not a report was sent, the exception is then passed to the wrapped default
 * handler when there is one.
 */
package app.crash2

import app.crashreport.CrashFrameFilter
import app.crashreport.CrashLogger
import app.crashreport.CrashReportBuilder
import app.crashreport.ReportType

class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    
    companion object {
        private val TAG = CrashHandler::class.java.canonicalName
        
        var instance : CrashHandler? = null
    }
    
    override fun uncaughtException(t: Thread, e: Throwable) {
        
        // if this crash started in our app:
        var cause: Throwable? = e
        var last: Throwable? = null
        // The walk stops when a throwable is its own cause.
        causes@ while (cause != null && cause !== last) {
            val trace = cause.stackTrace
            for (element in trace) {
                if (CrashFrameFilter.isAppFrame(element)) {
                    // The top-level e is reported, not the matching cause, and break@causes limits
                    // the handler to one report.
                    CrashLogger.log(e)
                    CrashReportBuilder.create(e, ReportType.CrashReport).send()
                    break@causes
                }
            }
            
            last = cause
            cause = cause.cause
        }
        
        defaultHandler?.uncaughtException(t, e)
    }
}
