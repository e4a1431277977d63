/*
 * Runs a zero-argument action chosen by id and returns its result. Id 0 returns the parent
 * fragment, id 1 inflates the current step's layout, id 2 navigates back, and any other id opens
 * the system screen for unused-app restrictions.
 */
package lormeren

import K.AutoRevokeSupport
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import v8.Callback0

/** Runs one of several fragment actions, chosen by [id]. */
class GuideLazyAction(val fragment: ServiceGuideHowWorkFragment, val id: Int) : Callback0 {

    override fun invoke(): Any {
        val fragment = this.fragment
        when (id) {
            0 -> {
                return fragment.requireParentFragment()
            }
            1 -> {
                // With a null parent the inflated view is detached, and its root layout params
                // from the XML are not applied.
                return LayoutInflater.from(fragment.requireContext()).inflate(fragment.currentStep().layoutId(), null)
            }
            2 -> {
                fragment.navigateBack()
                return Unit
            }
            else -> {
                val context = fragment.requireContext()
                val packageName = fragment.requireContext().packageName
                // Throws instead of launching anything when the package manager reports the
                // feature unavailable.
                if (!AutoRevokeSupport.isUnusedAppRestrictionsAvailable(context.packageManager)) {
                    throw UnsupportedOperationException("Unused App Restriction features are not available on this device")
                }
                val sdk = Build.VERSION.SDK_INT
                var intent: Intent
                // API 31 and up open the app details settings page, and older releases use the
                // auto-revoke action, both with a package URI for this app.
                if (sdk >= 31) {
                    intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .setData(Uri.fromParts("package", packageName, null))
                } else {
                    intent = Intent("android.intent.action.AUTO_REVOKE_PERMISSIONS")
                        .setData(Uri.fromParts("package", packageName, null))
                    if (sdk < 30) {
                        // Older releases handle the request in the verifier app's package.
                        intent = intent.setPackage(AutoRevokeSupport.getVerifierPackage(context.packageManager)!!)
                    }
                }
                // Request code 1 marks this launch when its result returns to the fragment.
                fragment.startActivityForResult(intent, 1)
                return Unit
            }
        }
    }
}
