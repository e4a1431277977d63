/*
 * Maps a small integer index to a fixed preference key string, and exposes that mapping as a
 * function from a property reference to the key. Each companion constant wraps one index from 0 to
 * 29. invoke resolves that index with a single when lookup on every call, and nothing but the
 * index is held per instance.
 */
package app.prefs

import kotlin.reflect.KProperty

/** Returns the preference key name chosen by [index]; the property itself is not used. */
class SettingKeyNames(@JvmField val index: Int) : (KProperty<*>) -> String {
    override fun invoke(it: KProperty<*>): String {
        // Indices 0 to 28 match exactly, and every other value falls to else, so an index such as
        // -1 or 30 returns the same key as 29.
        return when (index) {
            0 -> "KEY_TIME_PLAY_SOUND_KEY"
            1 -> "KEY_SELECTED_SOUND_KEY"
            2 -> "KEY_COUNT_REQUEST_MICROPHONE_PERMISSION"
            3 -> "KEY_VIBRATE_STATE_ON"
            4 -> "KEY_FLASH_STATE_ON"
            5 -> "KEY_SELECTED_FLASH_MODE_KEY"
            6 -> "KEY_SELECTED_VIBRATION_MODE_KEY"
            7 -> "KEY_ENABLE_SET_TIME_DEACTIVATE"
            8 -> "KEY_TIME_START_DEACTIVATE"
            9 -> "KEY_IS_START_SERVICE_ONCE"
            10 -> "KEY_RATED_APP"
            11 -> "KEY_ACTIVATE_FEATURE"
            12 -> "KEY_IS_FIRST_ACTIVATE"
            13 -> "KEY_SOUND_ID_POSITIONS"
            14 -> "KEY_COUNT_REQUEST_NOTIFICATION_PERMISSION"
            15 -> "KEY_FEATURE_SERVICE_TYPE"
            16 -> "KEY_IS_DISABLE_BY_TIMER"
            17 -> "KEY_IS_AUTO_EXIT_APP"
            18 -> "KEY_IS_FIRST_SHOW_POPUP_AUTO_EXIT"
            19 -> "KEY_COUNT_ENABLE_PICK_POCKET"
            20 -> "KEY_IS_NEED_REQUEST_NOTIFICATION_WHEN_OPEN_APP"
            21 -> "KEY_SCHEDULE_DAILY_IS_ENABLE"
            22 -> "KEY_COUNT_REQUEST_STORAGE_PERMISSION"
            23 -> "KEY_IS_SHOW_PERMISSION_SCREEN"
            24 -> "KEY_SOUND_UNLOCK_IDS"
            25 -> "KEY_USER_PAID_TO_REMOVE_ADS"
            26 -> "KEY_USER_OPEN_APP_COUNT"
            27 -> "KEY_IS_SCHEDULE_NOTIFICATION"
            28 -> "KEY_SCHEDULE_DAILY_CONTENT_SCENARIO_VERSION"
            else -> "KEY_SCHEDULE_DAILY_NOTICE_FIRST_AFTER_NUMBER_OF_DAY"
        }
    }

    /** The key-name table entries AppPreferences names; each is one index of the table. */
    companion object {
        /**
         * Each constant's index picks its key only through the when branches above; swapping
         * indices 3 and 4 would make VIBRATE_STATE_ON resolve to KEY_FLASH_STATE_ON.
         */
        val TIME_PLAY_SOUND_KEY = SettingKeyNames(0)
        val SELECTED_SOUND_KEY = SettingKeyNames(1)
        val COUNT_MICROPHONE_PERMISSION = SettingKeyNames(2)
        val VIBRATE_STATE_ON = SettingKeyNames(3)
        val FLASH_STATE_ON = SettingKeyNames(4)
        val SELECTED_FLASH_MODE_KEY = SettingKeyNames(5)
        val SELECTED_VIBRATION_MODE_KEY = SettingKeyNames(6)
        val ENABLE_SET_TIME_DEACTIVATE = SettingKeyNames(7)
        val TIME_START_DEACTIVATE = SettingKeyNames(8)
        val IS_START_SERVICE_ONCE = SettingKeyNames(9)
        /**
         * This name and its key differ: IS_USER_RATED resolves to KEY_RATED_APP, so trace keys by
         * index rather than by name.
         */
        val IS_USER_RATED = SettingKeyNames(10)
        val ACTIVATE_FEATURE = SettingKeyNames(11)
        val IS_FIRST_ACTIVATE = SettingKeyNames(12)
        val SOUND_ID_POSITIONS = SettingKeyNames(13)
        val COUNT_NOTIFICATION_PERMISSION = SettingKeyNames(14)
        val FEATURE_SERVICE_TYPE = SettingKeyNames(15)
        val IS_DISABLE_BY_TIMER = SettingKeyNames(16)
        val IS_AUTO_EXIT_APP = SettingKeyNames(17)
        val IS_FIRST_SHOW_POPUP_AUTO_EXIT = SettingKeyNames(18)
        val COUNT_ENABLE_PICK_POCKET = SettingKeyNames(19)
        val IS_NEED_REQUEST_NOTIFICATION_PERMISSION_WHEN_OPEN_APP = SettingKeyNames(20)
        val IS_SCHEDULE_DAILY_IS_ENABLE = SettingKeyNames(21)
        val COUNT_STORAGE_PERMISSION = SettingKeyNames(22)
        val IS_SHOW_PERMISSION_SCREEN = SettingKeyNames(23)
        val UNLOCK_SOUND_IDS = SettingKeyNames(24)
        val IS_USER_PAID_TO_REMOVE_ADS = SettingKeyNames(25)
        val USER_OPEN_APP_COUNT = SettingKeyNames(26)
        val IS_SCHEDULE_NOTIFICATION = SettingKeyNames(27)
        val IS_SCHEDULE_DAILY_CONTENT_SCENARIO_VERSION = SettingKeyNames(28)
        /**
         * Index 29 reaches its key only through else, so a new constant with index 30 resolves to
         * this same key until a branch for 30 sits before else.
         */
        val IS_SCHEDULE_DAILY_FIRST_AFTER_NUMBER_OF_DAY = SettingKeyNames(29)
    }
}
