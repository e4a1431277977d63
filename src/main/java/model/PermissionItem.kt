/*
 * Holds the fixed list of rows for the permissions guide.
 */
package model

import androidx.annotation.StringRes
import com.elnetra.featuremain.R

/**
 * One row of the "permissions needed" guide: its order [title] and a description made of
 * [formatResId] with [argResId] put into it (the argument is highlighted).
 */
data class PermissionItem(val title: String, @StringRes val formatResId: Int, @StringRes val argResId: Int) {
    companion object {
        /**
         * Titles are the numbers that are displayed. Each pair of string ids forms one row's
         * format and its highlighted argument.
         */
        val items = listOf(
            PermissionItem("1", R.string.permission_needed_notification, R.string.permission_notification),
            PermissionItem("2", R.string.permission_needed_microphone, R.string.permission_microphone),
            PermissionItem("3", R.string.permission_needed_battery, R.string.permission_needed_battery_arg),
        )
    }
}
