/*
 * Applies the language picked on the language screen and then leaves it. On first open or
 * onboarding, with the intro enabled, it preloads native ads for the intro version that remote
 * config selects. It then narrows the list to the selected item and hides the ad and button views
 * behind an applying state for three seconds. After that it sets the app locale and either starts
 * the matching intro in a fresh task, navigates to the shortcut target, or finishes. Being a
 * suspend function, it has to be called from a coroutine because it suspends on delay.
 */
package app.language

import android.app.LocaleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.elnetra.featurefirst.intro.IntroActivity
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.introv3.IntroV3Activity
import app.navigation.NotificationNavigator
import app.ui.makeGone
import app.ui.makeVisible
import com.elnetra.featurefirst.language.LanguageActivity
import com.elnetra.featurefirst.language.LanguageItem
import kotlinx.coroutines.delay

suspend fun LanguageActivity.LanguageApplyCoroutine(selectedLanguage: LanguageItem) {
    // Preload the intro ads
    if (isFirstOpen() || isOnboarding()) {
        // Ads are preloaded only when the intro is enabled, which matches the later branch that
        // launches an intro screen.
        if (remoteConfig().getConfigIntroductionScreen().isEnable) {
            when (remoteConfig().getConfigIntroductionScreen().versionUsage) {
                2 -> {
                    // One preload is requested for each configured ad page position, and the
                    // position itself is not passed on. The number of positions therefore sets the
                    // request count, e.g. three positions give three "intro_v2_bottom" preloads.
                    remoteConfig().getConfigIntroductionScreen().v2AdPagePositions.forEach { it ->
                        adManager().preloadNative(
                            this,
                            "intro_v2_bottom"
                        )
                    }
                    remoteConfig().getConfigIntroductionScreen().v2FullAdPagePositions.forEach { it ->
                        adManager().preloadNative(
                            this,
                            "intro_item_v2_full"
                        )
                    }
                }

                3 -> {
                    remoteConfig().getConfigIntroductionScreen().v3AdPagePositions.forEach { it ->
                        adManager().preloadNative(
                            this,
                            "intro_v3_bottom"
                        )
                    }
                    remoteConfig().getConfigIntroductionScreen().v3AdFullPagePositions.forEach { it ->
                        adManager().preloadNative(
                            this,
                            "intro_item_v3_full"
                        )
                    }
                }

                else -> adManager().preloadNative(
                    this,
                    "intro_bottom"
                )
            }
        }
    }

    // Keeps only the selected items so the list shows just the chosen language while it is
    // applied; the cast expects every item to be a LanguageItem.
    adapter.submitList(adapter.currentList.filter { (it as LanguageItem).isSelected }.toList())

    // Show the applying state while the new language takes effect
    binding.nativeBottomDefaultLoading.makeGone()
    binding.containerNativeLanguageFirst.makeGone()
    binding.btnChange.makeGone()
    binding.containerNativeLanguage.makeGone()
    binding.containerLanguageApplying.makeVisible()

    // Holds the applying state for 3000 ms before the locale switch.
    delay(3000L)

    // Apply the chosen locale to the app
    val languageTag = selectedLanguage.languageTag()
    // On API 33 and above the per-app locale is set through the system LocaleManager; older
    // versions go through AppCompatDelegate from AndroidX.
    if (Build.VERSION.SDK_INT >= 33) {
        getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags(languageTag)
    } else {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
    }

    when {
        // Uses the same first-open or onboarding check as the preload to decide whether an intro
        // or the shortcut target follows; any other case just finishes this screen.
        isFirstOpen() || isOnboarding() -> {
            if (remoteConfig().getConfigIntroductionScreen().isEnable) {
                when (remoteConfig().getConfigIntroductionScreen().versionUsage) {

                    2 -> {
                        val intent = Intent(this, IntroV2Activity::class.java)
                        // NEW_TASK combined with CLEAR_TASK clears the current task, this activity
                        // included, so Back does not return to the language screen.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val bundle = Bundle()
                        // The extras pass on the shortcut target and mark the intro as opened from
                        // a language change.
                        bundle.putString("KEY_SHORTCUT_TARGET_SCREEN", shortcutTargetScreen.value)
                        bundle.putBoolean("KEY_IS_OPEN_FROM_CHANGE_LANGUAGE", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                    3 -> {
                        val intent = Intent(this, IntroV3Activity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val bundle = Bundle()
                        bundle.putString("KEY_SHORTCUT_TARGET_SCREEN", shortcutTargetScreen.value)
                        bundle.putBoolean("KEY_IS_OPEN_FROM_CHANGE_LANGUAGE", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                    else -> {
                        val intent = Intent(this, IntroActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val bundle = Bundle()
                        bundle.putString("KEY_SHORTCUT_TARGET_SCREEN", shortcutTargetScreen.value)
                        bundle.putBoolean("KEY_IS_OPEN_FROM_CHANGE_LANGUAGE", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            } else {
                // With the intro off, skips it and goes straight to the shortcut target.
                NotificationNavigator.show(this, shortcutTargetScreen.value)
            }
        }

        else -> finish()
    }
}
