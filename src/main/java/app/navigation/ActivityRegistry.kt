package app.navigation

import com.elnetra.featurefirst.uninstall.UninstallActivity

/**
 * Components the splash opens that are other screens' work: they are named by class, so the splash builds
 * and routes whether or not they are in the build.
 */
object ActivityRegistry {
    @JvmField val uninstallActivity = UninstallActivity::class.java
    const val mainActivity = "com.elnetra.featuremain.ui.MainActivity"
}
