/*
 * Gives each screen's config key a companion Default built from the screenconfig data classes; the
 * key classes add nothing beyond passing Context and AdVariant to ConfigKey.
 */
package screenconfigkey

import adplace.RemoteConfigSplashAdTypeFirstOpen
import advariant.AdVariant
import android.content.Context
import configkey.ConfigKey
import screenconfig.AppShortcutScreenConfig
import screenconfig.HomeScreenConfig
import screenconfig.IntroductionScreenConfig
import screenconfig.ItemSelectionStyle
import screenconfig.LanguageScreenConfig
import screenconfig.MainButtonStyle
import screenconfig.PlayedButtonStyle
import screenconfig.SoundDetailScreenConfig
import screenconfig.SplashScreenConfig
import screenconfig.TimeKey

// Default: the settings used when the screen's key is missing from the remote config.

class AppShortcutScreenConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /**
         * Every shortcut option is off.
         */
        val Default = AppShortcutScreenConfig(false, false, false)
    }
}

class HomeScreenConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /**
         * There is no default sound key and the sound list is empty; the guideline and
         * deactivate-from-home flags are off.
         */
        val Default = HomeScreenConfig(false, "", emptyList(), false)
    }
}

class IntroductionScreenConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /**
         * Arguments are positional in field order: enabled, versionUsage 1, next button
         * highlighted, all four ad position lists empty, and the next-to-last page off with delay
         * 5.
         */
        val Default = IntroductionScreenConfig(
            true, 1, true, false, emptyList(), emptyList(), emptyList(), emptyList(), false, 5, false
        )
    }
}

class LanguageScreenConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /**
         * No colours and shadow on; the main save button is shown after a select with the value 2,
         * and the secondary save button is off with 5.
         */
        val Default = LanguageScreenConfig(
            MainButtonStyle.Default, null, null, true, ItemSelectionStyle.Default, false, false, false, true, 2, false, 5
        )
    }
}

class SoundDetailScreenConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /**
         * Volume 100 with ToEnd and no time keys, which leaves
         * SoundDetailViewModel.durationOptions empty.
         */
        val Default = SoundDetailScreenConfig(
            1, 100, TimeKey.ToEnd, emptyList(), true, PlayedButtonStyle.PlayedBottomButtonTriangleCircleDefault
        )
    }
}

class SplashScreenConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /**
         * AppOpen is used for both first and later opens, with progressTime 30 and
         * progressPerCycle 10.
         */
        val Default = SplashScreenConfig(
            30L, 5L, 10L, RemoteConfigSplashAdTypeFirstOpen.AppOpen, RemoteConfigSplashAdTypeFirstOpen.AppOpen,
            5L, 5L, false
        )
    }
}
