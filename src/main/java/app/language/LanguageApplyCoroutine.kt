package app.language

import ads.preloadAd
import android.app.LocaleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.ui.ViewUtils
import com.elnetra.featurefirst.intro.IntroActivity
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.introv3.IntroV3Activity
import com.elnetra.featurefirst.language.LanguageActivity
import com.elnetra.featurefirst.language.LanguageItem
import kotlinx.coroutines.delay
import navigation.ScreenNavigator

/**
 * Runs the apply flow in order: preload intro ads, show the applying state, wait, set the locale,
 * then navigate.
 */
suspend fun LanguageActivity.LanguageApplyCoroutine(selectedLanguage: LanguageItem) {
    // Preload the intro ads
    if (isFirstOpen() || isOnboarding()) {
        // Preloads use the same style switch as the navigation below, so the ads loaded match the
        // intro screen that opens.
        if (remoteConfig().introConfig().isShowInterIntro) {
            when (remoteConfig().introConfig().loadStyleIntro) {
                2 -> {
                    remoteConfig().introConfig().interPositionsV2.forEach { it ->
                        adManager().preloadAd(
                            this,
                            "intro_v2_bottom",
                            it
                        )
                    }
                    remoteConfig().introConfig().splashPositionsV2.forEach { it ->
                        adManager().preloadAd(
                            this,
                            "intro_item_v2_full",
                            it
                        )
                    }
                }

                3 -> {
                    remoteConfig().introConfig().interPositionsV3.forEach { it ->
                        adManager().preloadAd(
                            this,
                            "intro_v3_bottom",
                            it
                        )
                    }
                    remoteConfig().introConfig().splashPositionsV3.forEach { it ->
                        adManager().preloadAd(
                            this,
                            "intro_item_v3_full",
                            it
                        )
                    }
                }

                else -> adManager().preloadAd(
                    this,
                    "intro_bottom"
                )
            }
        }
    }

    // Only the selected language stays listed while the change is applied.
    adapter.submitList(adapter.currentList.filter { it.isSelected }.toList())

    // Show the applying state while the new language takes effect
    ViewUtils.makeGone(binding.nativeBottomDefaultLoading)
    ViewUtils.makeGone(binding.containerNativeLanguageFirst)
    ViewUtils.makeGone(binding.btnChange)
    ViewUtils.makeGone(binding.containerNativeLanguage)
    ViewUtils.makeVisible(binding.containerLanguageApplying)

    // Cancelling the coroutine during this pause leaves the locale unchanged and navigates
    // nowhere.
    delay(3000L)

    // Apply the chosen locale to the app
    val languageTag = selectedLanguage.languageTag()
    // API 33 and up set per-app locales through the platform service; older versions go through
    // AppCompat.
    if (Build.VERSION.SDK_INT >= 33) {
        getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags(languageTag)
    } else {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
    }

    when {
        // Only first open and onboarding lead onward; otherwise the activity just finishes.
        isFirstOpen() || isOnboarding() -> {
            if (remoteConfig().introConfig().isShowInterIntro) {
                when (remoteConfig().introConfig().loadStyleIntro) {

                    2 -> {
                        val intent = Intent(this, IntroV2Activity::class.java)
                        // Clearing the task drops the language screen, so back does not return to
                        // it.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val bundle = Bundle()
                        bundle.putString("KEY_SHORTCUT_TARGET_SCREEN", shortcutTargetScreen.value)
                        // Tells the intro screen it was opened after a language change.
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
                // With intro ads off, skips the intro and goes straight to the shortcut target.
                ScreenNavigator.navigate(this, shortcutTargetScreen.value)
            }
        }

        else -> finish()
    }
}
