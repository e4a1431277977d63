/*
 * Checks whether a Permission is held, and counts any permission as held on API levels below its
 * minSdk. The Context extension is the form PermissionRequester calls.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** True when [permission] is granted, or is not a runtime permission on this API level. */
    fun hasPermission(context: Context, permission: Permission): Boolean =
        Build.VERSION.SDK_INT < permission.minSdk ||
            ContextCompat.checkSelfPermission(context, permission.manifestName) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasPermission(permission: Permission): Boolean = PermissionUtils.hasPermission(this, permission)
