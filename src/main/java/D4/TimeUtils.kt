/*
 * Splits an "hour,minute" string on its comma and parses each trimmed side, so "22,30" gives hour
 * 22 and minute 30.
 */
package D4

/** Reads the "hour,minute" strings the settings store times in (e.g. the timer's "22,30"). */
object TimeUtils {
    @JvmStatic
    fun getHour(time: String): Int = time.split(",")[0].trim().toInt()

    @JvmStatic
    fun getMinute(time: String): Int = time.split(",")[1].trim().toInt()
}
