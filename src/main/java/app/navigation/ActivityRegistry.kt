package app.navigation

/**
 * Components the splash and the language screen open that are other screens' work: they are named by class,
 * so those screens build and route whether or not they are in the build.
 */
object ActivityRegistry {
    const val uninstallActivity = "com.elnetra.featurefirst.uninstall.UninstallActivity"
    const val mainActivity = "com.elnetra.featuremain.ui.MainActivity"
    const val introActivity = "com.elnetra.featurefirst.intro.IntroActivity"
    const val introV2Activity = "com.elnetra.featurefirst.introv2.IntroV2Activity"
    const val introV3Activity = "com.elnetra.featurefirst.introv3.IntroV3Activity"
}
