/*
 * Runs the splash startup setup from splashShortcut with the three screen configs, suspending the
 * caller until it completes.
 */
package app.splash

import screenconfig.AppShortcutScreenConfig
import screenconfig.HomeScreenConfig
import screenconfig.SoundDetailScreenConfig
import com.elnetra.featurefirst.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SplashActivity.splashLaunch(
    shortcutConfig: AppShortcutScreenConfig,
    soundConfig: SoundDetailScreenConfig,
    homeConfig: HomeScreenConfig
) {
    // The Default dispatcher moves the system-service queries and preference writes off the
    // caller's dispatcher.
    withContext(Dispatchers.Default) {
        splashShortcut(shortcutConfig, soundConfig, homeConfig)
    }
}
