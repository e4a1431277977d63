package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Components the splash opens that are other screens' work: they are named by class, so the splash builds
 * and routes whether or not they are in the build.
 */
object ActivityRegistry {
    const val uninstallActivity = "com.elnetra.featurefirst.uninstall.UninstallActivity"
    const val languageActivity = "com.elnetra.featurefirst.language.LanguageActivity"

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
