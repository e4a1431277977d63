/*
 * Lists the runtime permissions the app requests, each with its manifest name and the first API
 * level that needs a run-time grant. Being sealed lets whens over it stay exhaustive without an
 * else.
 */
package app.permission

import android.Manifest
import android.os.Build

/**
 * A runtime permission the app asks for: [manifestName] is what is requested, [minSdk] the first
 * API level where it must be granted at run time (below it the permission counts as held).
 */
sealed class Permission(val manifestName: String, val minSdk: Int) {
    object Microphone : Permission(Manifest.permission.RECORD_AUDIO, Build.VERSION_CODES.M)
    object PostNotification : Permission(Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU)
    object MediaStorage : Permission(Manifest.permission.READ_MEDIA_AUDIO, Build.VERSION_CODES.TIRAMISU)
}
