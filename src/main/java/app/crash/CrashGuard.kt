/*
 * Keeps one global on/off switch and a weakly held set of owners that reported a crash. When
 * enabled, reportCrash adds the owner to that set and, only if D_2.c() returns true, passes the
 * throwable on.
 */
package app.crash

import Q2.a_2
import Q2.b_2
import Q2.d_2

import com.facebook.D_2

import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    @JvmField
    var enabled = false
    @JvmField
    val ignored: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportCrash(owner: Any, t: Throwable) {
        if (!enabled) return
        ignored.add(owner)
        if (D_2.c()) {
            a_2.a(t)
            b_2.b(t ,d_2.CrashShield).d()
        }
    }

    @JvmStatic
    fun isIgnored(owner: Any) = ignored.contains(owner)
}
