/*
 * Wraps the activity-result permission contract so a fragment can request one Permission at a time
 * and learn the result through a single callback. The contract's result is only a boolean, so
 * pending remembers which permission the one launcher is waiting on. fragment and appPreferences
 * must be set before onCreate runs, or first use throws.
 */
package app.permission

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.inject.R
import app.prefs.AppPreferences
import permission.settings.RationaleDialog

/**
 * Asks for one [Permission] at a time for [fragment], which adds this as an observer of its
 * lifecycle in onCreate (the system request is registered then). Each result goes to
 * [permissionGranted]; a denial the system no longer asks about (permanent) also shows the
 * [RationaleDialog], whose button opens the app's settings page ([openSettings]). Every request
 * is counted in [appPreferences].
 */
class PermissionRequester : DefaultLifecycleObserver, PermissionAction {
    lateinit var fragment: Fragment
    lateinit var appPreferences: AppPreferences
    var permissionGranted: ((Permission, Boolean) -> Unit)? = null

    private var launcher: ActivityResultLauncher<String>? = null
    private var pending: Permission? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(owner: LifecycleOwner) {
        // Registration has to happen in onCreate, because registerForActivityResult throws once
        // the fragment has reached the started state.
        launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val permission = pending ?: return@registerForActivityResult
            // Cleared before the posted work, so each result is matched to its request at most
            // once.
            pending = null
            // Handled after the registry has closed this request, so that the callback may ask for
            // the next permission on the same launcher.
            handler.post {
                // After a denial, no rationale from the system means the user chose not to be
                // asked again, so the dialog sends them to settings instead; a first denial skips
                // the dialog.
                if (!granted && !fragment.shouldShowRequestPermissionRationale(permission.manifestName)) {
                    showRationale(permission)
                }
                // Runs after any rationale is shown, for granted and denied results alike.
                permissionGranted?.invoke(permission, granted)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dropped with the fragment; only onCreate registers a new one.
        launcher = null
    }

    fun requestPermission(permission: Permission) {
        // Permissions already held, including those below their minSdk, report true at once and
        // are neither counted nor launched.
        if (fragment.requireContext().hasPermission(permission)) {
            permissionGranted?.invoke(permission, true)
            return
        }
        when (permission) {
            // Only requests that go on to the system prompt are counted, each permission in its
            // own preference counter.
            Permission.Microphone -> appPreferences.countMicrophonePermission++
            Permission.PostNotification -> appPreferences.countNotificationPermission++
            Permission.MediaStorage -> appPreferences.countStoragePermission++
        }
        // Set before launch so the result callback knows which permission its boolean answers.
        pending = permission
        launcher?.launch(permission.manifestName)
    }

    private fun showRationale(permission: Permission) {
        val name = fragment.getString(
            when (permission) {
                Permission.Microphone -> R.string.permission_microphone
                Permission.PostNotification -> R.string.permission_notification
                Permission.MediaStorage -> R.string.permission_media_storage
            }
        )
        // The dialog gets this requester as bindingHolder, so its settings button ends in
        // openSettings; the dialog's class name serves as its fragment tag.
        RationaleDialog().apply {
            titleMessage = fragment.getString(R.string.dialog_request_permission_title, name)
            detailStep2 = fragment.getString(R.string.dialog_request_permission_step_2)
            detailStep3 = fragment.getString(R.string.dialog_request_permission_step_3, name)
            bindingHolder = this@PermissionRequester
        }.show(fragment.childFragmentManager, RationaleDialog::class.java.name)
    }

    /**
     * Opens the system details page for this app, addressed by a package URI built from the app's
     * own package name.
     */
    override fun openSettings() {
        val context = fragment.requireContext()
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
