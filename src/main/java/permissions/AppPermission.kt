/*
 * Names runtime permissions and checks whether one is granted.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** A runtime permission Home asks for. */
sealed class AppPermission(val name: String) {
    object Notification : AppPermission(Manifest.permission.POST_NOTIFICATIONS)
}

/**
 * Checks only the current grant state; it never asks the user.
 */
fun Context.hasPermission(permission: AppPermission): Boolean =
    ContextCompat.checkSelfPermission(this, permission.name) == PackageManager.PERMISSION_GRANTED
