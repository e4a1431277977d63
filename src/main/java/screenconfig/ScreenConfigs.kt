/*
 * Holds each screen's remote settings as immutable data classes, plus the string-backed enums some
 * fields use. Every enum but PlayedButtonStyle turns a config string back into an entry through
 * fromValue. fromValue never throws: a string with no exact match gets a fixed fallback. The
 * fallback values for the data classes themselves sit in the screenconfigkey companions.
 */
package screenconfig

// Settings of each screen (config_screen_*).

data class AppShortcutScreenConfig(
    val isEnableAppShortCut: Boolean,
    val isEnableAppShortcutUninstall: Boolean,
    val isEnableDeactivateShortcut: Boolean,
)

data class HomeScreenConfig(
    val isShowGuideline: Boolean,
    val selectedKeyDefault: String,
    val listOfSoundKeys: List<String>,
    val isShowDeactivateScreenFromOnOffHome: Boolean,
)

data class IntroductionScreenConfig(
    val isEnable: Boolean,
    val versionUsage: Int,
    val isHighlightNextButton: Boolean,
    val isOnlyShowNativeAdsInLastPage: Boolean,
    val v2AdPagePositions: List<Int>,
    val v2FullAdPagePositions: List<Int>,
    val v3AdPagePositions: List<Int>,
    val v3AdFullPagePositions: List<Int>,
    val nextToLastPageIsEnable: Boolean,
    val nextToLastPageTimeDelayForNext: Int,
    val isEnableNextLastPageWhenAdClick: Boolean,
)

data class LanguageScreenConfig(
    val mainButtonStyle: MainButtonStyle,
    val backgroundColor: Int?,
    val foregroundColor: Int?,
    val isHasShadow: Boolean,
    val itemSelectionStyle: ItemSelectionStyle,
    val itemIsShowFlag: Boolean,
    val itemIsShowSecondaryName: Boolean,
    val isAutoSelectDefaultLanguage: Boolean,
    val isEnableMainSaveButtonShowAfterSelect: Boolean,
    val timeMainSaveButtonShowAfterSelectFromSecond: Int,
    val isEnableSecondarySaveButton: Boolean,
    val timeWhenAutoShowSecondarySaveButton: Int,
)

/**
 * listOfTimeKeys becomes SoundDetailViewModel.durationOptions, so an empty list leaves
 * durationOptions empty.
 */
data class SoundDetailScreenConfig(
    val version: Int,
    val volumePercentDefault: Int,
    val selectedTimeDefault: TimeKey,
    val listOfTimeKeys: List<TimeKey>,
    val isShowPopupSelectFlashAndVibrationAsBottomSheet: Boolean,
    val ctaPlayPauseStyle: PlayedButtonStyle,
)

/**
 * adTypeFirstOpen and adType share the RemoteConfigSplashAdTypeFirstOpen type, so both take the
 * same set of values.
 */
data class SplashScreenConfig(
    val progressTime: Long,
    val progressTimeMinToNextScreenWhenAdsFailed: Long,
    val progressPerCycle: Long,
    val adTypeFirstOpen: adplace.RemoteConfigSplashAdTypeFirstOpen,
    val adType: adplace.RemoteConfigSplashAdTypeFirstOpen,
    val progressTimeMinToShowAd: Long,
    val progressTimeMinToShowAdWhenLanguageIsNextScreen: Long,
    val isAlwaysShowIntroAndLanguageScreen: Boolean,
)

// An unknown value gives the first entry.

enum class MainButtonStyle(val value: String) {
    Default("default");

    companion object {
        /**
         * With one entry, every string maps to Default: "rounded" and "default" alike.
         */
        fun fromValue(value: String) = entries.firstOrNull { it.value == value } ?: Default
    }
}

enum class ItemSelectionStyle(val value: String) {
    Default("default");

    companion object {
        /**
         * Same scan as MainButtonStyle: only "default" exists, so every input yields Default.
         */
        fun fromValue(value: String) = entries.firstOrNull { it.value == value } ?: Default
    }
}

/** The alarm's play time; the keys are those of app.granularity.TimeGranularity, plus to_end. */
enum class TimeKey(val value: String) {
    /**
     * ToEnd is both the first entry and fromValue's fallback.
     */
    ToEnd("to_end"),
    Second5("5s"), Second10("10s"), Second15("15s"), Second20("20s"), Second25("25s"), Second30("30s"),
    Second45("45s"), Minute1("1m"), Minute2("2m"), Minute3("3m"), Minute4("4m"), Minute5("5m"),
    Minute10("10m"), Minute15("15m"), Loop("loop");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "90s" and "5S" both give ToEnd rather than an
         * error.
         */
        fun fromValue(value: String) = entries.firstOrNull { it.value == value } ?: ToEnd
    }
}

/**
 * There is no fromValue here, so nothing in this file maps "default" or "alternative" back to an
 * entry.
 */
enum class PlayedButtonStyle(val value: String) {
    PlayedBottomButtonTriangleCircleDefault("default"),
    Alternative("alternative"),
}
