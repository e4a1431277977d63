// Stand-in for perfsuite's tracker factory (not served here): starts one timing per screen name.
package factory

import android.os.SystemClock
import defaults.DefaultValue

class ValueFactory(val default: DefaultValue) {
    val started = HashMap<String, Long>()

    fun create(name: String) {
        started[name] = SystemClock.uptimeMillis()
    }
}
