/*
 * Registers a permission launcher when the observed fragment is created and replays a pending
 * request when it starts. request either launches right away or stores the permission in pending
 * until it can.
 */
package permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.prefs.AppPreferences

/**
 * Asks for a permission on behalf of [fragment] (observe the fragment's lifecycle with it) and hands the
 * answer to [onResult]; a refusal is counted in [prefs], which [isDenied] reads.
 */
class PermissionHelper : DefaultLifecycleObserver {
    /**
     * fragment and prefs must be set before onCreate runs, or the lateinit reads throw.
     */
    lateinit var fragment: Fragment
    lateinit var prefs: AppPreferences
    var onResult: (Boolean) -> Unit = {}

    private var launcher: ActivityResultLauncher<String>? = null
    private var pending: AppPermission? = null

    override fun onCreate(owner: LifecycleOwner) {
        launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) {
                // Every refusal increments the counter, whichever permission was asked for.
                prefs.countNotificationPermission += 1
            }
            onResult(granted)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        pending?.let { request(it) }
    }

    /** Asks now, or once the fragment has started when it is not registered or started yet. */
    fun request(permission: AppPermission) {
        val launcher = launcher
        // Example: a request made before onStart is stored in pending. onStart then calls request
        // again, which now finds a launcher and the STARTED state, clears pending and launches.
        if (launcher == null || !fragment.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            pending = permission
            return
        }
        pending = null
        launcher.launch(permission.name)
    }

    /**
     * True once any refusal has been counted.
     */
    fun isDenied(permission: AppPermission): Boolean = prefs.countNotificationPermission > 0
}
