/*
 * One comparator whose behaviour is fixed by type at construction: 0 and 1 order ReportEvent
 * values, 2 orders byte arrays, and any other value orders File objects through
 * CrashlyticsReportPersistence.d. A cast to the wrong element type throws ClassCastException,
 * except in mode 0, which catches it.
 */
package app.anr

import app.crash.CrashGuard
import app.report.ReportEvent
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File
import java.util.Comparator

class OrderingComparator(val type: Int): Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when(type) {
            0 -> {
                // Mode 0 falls back to 0, treating the pair as equal, both when the guard is
                // ignored and when the comparison throws.
                var result = 0
                if (!CrashGuard.isIgnored(ComparatorGuard::class.java)) {
                    try {
                        result = (o1 as ReportEvent).compareTo(o2 as ReportEvent)
                    }
                    catch (ex: Throwable) {
                        CrashGuard.reportCrash(ComparatorGuard::class.java, ex)
                    }
                }
                return result
            }
            1 -> {
                // Same comparison as mode 0 but unguarded, so a bad cast or a throwing compareTo
                // reaches the caller.
                return (o1 as ReportEvent).compareTo(o2 as ReportEvent)
            }
            2 -> {
                val first = o1 as ByteArray
                val second = o2 as ByteArray
                // Shorter arrays first; equal lengths compare byte by byte
                if (first.size == second.size) {
                    for (index in first.indices) {
                        val left = first[index]
                        val right = second[index]
                        if (left != right) {
                            // Bytes compare as signed values: left -1 against right 1 gives -2, so
                            // -1 sorts first.
                            return left - right
                        }
                    }
                    return 0
                }
                return first.size - second.size
            }
        }
        return CrashlyticsReportPersistence.d(o1 as File, o2 as File)
    }
}
