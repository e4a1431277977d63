/*
 * @JvmField exposes the class as a plain static field, so Java code reads
 * ActivityRegistry.uninstallActivity without a getter.
 */
package app.navigation

import com.elnetra.featurefirst.uninstall.UninstallActivity

/** The screen the "Uninstall" launcher shortcut opens through the splash. */
object ActivityRegistry {
    @JvmField val uninstallActivity = UninstallActivity::class.java
}
