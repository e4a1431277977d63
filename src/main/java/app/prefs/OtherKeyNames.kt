package app.prefs

import kotlin.reflect.KProperty

/** Returns the preference key name chosen by [index]; the property itself is not used. */
class OtherKeyNames(@JvmField val index: Int) : (KProperty<*>) -> String {
    override fun invoke(it: KProperty<*>): String {
        // Indexes here are a separate numbering from SettingKeyNames, so index 0 names a different
        // key in each class.
        return when (index) {
            0 -> "KEY_SCHEDULE_DAILY_NOTICE_HOUR_OF_DAY"
            1 -> "KEY_SCHEDULE_DAILY_NOTICE_MINUTE"
            2 -> "KEY_SCHEDULE_DAILY_NOTICE_DAY_INTERVAL"
            3 -> "KEY_IS_SERVICE_RUNNING"
            // Every index other than 0..4, negatives included, resolves to the current-volume key.
            4 -> "KEY_IS_SHOW_REQUEST_AUTO_START_PERMISSION"
            else -> "KEY_CURRENT_VOLUME"
        }
    }

    /** The key-name table entries AppPreferences names; each is one index of the table. */
    companion object {
        val IS_SCHEDULE_DAILY_HOUR_OF_DAY = OtherKeyNames(0)
        val IS_SCHEDULE_DAILY_MINUTE = OtherKeyNames(1)
        val IS_SCHEDULE_DAILY_DAY_INTERVAL = OtherKeyNames(2)
        val IS_SERVEICE_RUNNING = OtherKeyNames(3)
        val IS_SHOW_REQUEST_AUTO_START_PERMISSION = OtherKeyNames(4)
        val CURRENT_VOLUME = OtherKeyNames(5)
    }
}
