package app.navigation

import android.content.Context
import android.content.Intent
import com.elnetra.featurefirst.uninstall.UninstallActivity

/**
 * Components the splash opens that are other screens' work: they are named by class, so the splash builds
 * and routes whether or not they are in the build.
 */
object ActivityRegistry {
    @JvmField val uninstallActivity = UninstallActivity::class.java
    const val languageActivity = "com.elnetra.featurefirst.language.LanguageActivity"
    const val mainActivity = "com.elnetra.featuremain.ui.MainActivity"

    /** LanguageActivity.start(context, key, isFromSplash, isFirstOnBoarding). */
    @JvmStatic
    fun startLanguage(context: Context, key: String, isFromSplash: Boolean, isFirstOnBoarding: Boolean) {
        context.startActivity(
            Intent().setClassName(context, languageActivity)
                .putExtra("key", key)
                .putExtra("isFromSplash", isFromSplash)
                .putExtra("isFirstOnBoarding", isFirstOnBoarding)
        )
    }
}
