package app.navigation

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Screens MainActivity opens that no file of the tree holds: they are named by class, so Main builds and
 * routes whether or not they exist.
 */
object FragmentRegistry {
    const val notificationDeactivateFragment = "notify.NotificationDeactivateFragment"

    /** The fragment named [className] with [args], or null (logged) while that class is not in the build. */
    fun create(activity: FragmentActivity, className: String, args: Bundle? = null): Fragment? = try {
        activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, className)
            .also { if (args != null) it.arguments = args }
    } catch (e: Fragment.InstantiationException) {
        Log.w("FragmentRegistry", "$className is not in the build", e)
        null
    }
}
