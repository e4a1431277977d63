/*
 * Keeps the app's persisted settings in one private SharedPreferences file and exposes each
 * setting as a Kotlin property. Each stored property is delegated to a typed helper (boolean, int,
 * long or string) that reads and writes that file, usually with a default value and a lambda
 * supplying the key. Later properties delegate to earlier ones through property references, so
 * several names can share one stored value. A single in-memory field sits alongside and is not
 * persisted.
 */
package app.prefs

import delegates.booleanPref
import delegates.intPref
import delegates.longPref
import delegates.stringPref
import app.camera.FlashMode
import app.vibration.VibrationMode

import android.content.Context

import javax.inject.Inject

/**
 * Constructor-injected, so a DI container builds it from a Context; every delegated property below
 * goes through the one preferences instance created next.
 */
class AppPreferences @Inject constructor(val applicationContext: Context) {
    /**
     * Android returns the same SharedPreferences object for the same name within a process, so
     * separate AppPreferences instances still see each other's writes.
     */
    private val sharedPreferences = applicationContext.getSharedPreferences("oracle_shared", Context.MODE_PRIVATE)

    // Held in memory only; not persisted
    var sessionFlag = false

    /**
     * The trailing lambda supplies the storage key, and the first argument is the value returned
     * while nothing is stored under that key.
     */
    var isUserRated by sharedPreferences.booleanPref(false) { SettingKeyNames.IS_USER_RATED }
    var countMicrophonePermission by sharedPreferences.intPref(0) { SettingKeyNames.COUNT_MICROPHONE_PERMISSION }
    var countNotificationPermission by sharedPreferences.intPref(0) { SettingKeyNames.COUNT_NOTIFICATION_PERMISSION }
    var countStoragePermission by sharedPreferences.intPref(0) { SettingKeyNames.COUNT_STORAGE_PERMISSION }
    var isShowPermissionScreen by sharedPreferences.booleanPref(false) { SettingKeyNames.IS_SHOW_PERMISSION_SCREEN }
    var unlockSoundIds by sharedPreferences.stringPref("") { SettingKeyNames.UNLOCK_SOUND_IDS }

    // Ads
    var timeOfFirstAdClicked by sharedPreferences.longPref()
    /**
     * Each of the six ad formats has a HighFloor and a MediumFloor long, twelve in all. None of
     * them pass a key lambda or a default, so both come from the long delegate's own parameter
     * defaults.
     */
    var expiredTimeDisableLoadBannerAdsHighFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadBannerAdsMediumFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadNativeAdsHighFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadNativeAdsMediumFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadInterstitialAdsHighFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadInterstitialAdsMediumFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadRewardedInterstitialAdsHighFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadRewardedInterstitialAdsMediumFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadRewardedAdsHighFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadRewardedAdsMediumFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadAppOpenAdsHighFloor by sharedPreferences.longPref()
    var expiredTimeDisableLoadAppOpenAdsMediumFloor by sharedPreferences.longPref()
    /**
     * No key lambda or default here either, unlike the keyed settings around it.
     */
    var adClickedCount by sharedPreferences.intPref()
    var isRecentlyAdClicked by sharedPreferences.booleanPref()

    /**
     * isAdsEnabled below is derived from this value rather than stored separately.
     */
    var isUserPaidToRemoveAds by sharedPreferences.booleanPref(false) { SettingKeyNames.IS_USER_PAID_TO_REMOVE_ADS }

    // Schedule notification
    var userOpenAppCount by sharedPreferences.intPref(0) { SettingKeyNames.USER_OPEN_APP_COUNT }
    /** Set on each splash: true on the first app open only. */
    var initialized by sharedPreferences.booleanPref()
    var isScheduleNotification by sharedPreferences.booleanPref(false) { SettingKeyNames.IS_SCHEDULE_NOTIFICATION }
    var isScheduleDailyContentScenarioVersion by sharedPreferences.intPref(1) { SettingKeyNames.IS_SCHEDULE_DAILY_CONTENT_SCENARIO_VERSION }
    var isScheduleDailyIsEnable by sharedPreferences.booleanPref(true) { SettingKeyNames.IS_SCHEDULE_DAILY_IS_ENABLE }
    var isScheduleDailyFirstAfterNumberOfDay by sharedPreferences.intPref(0) { SettingKeyNames.IS_SCHEDULE_DAILY_FIRST_AFTER_NUMBER_OF_DAY }
    /**
     * With no stored value, the daily schedule reads as hour 20, minute 30, every 1 day. These
     * three keys come from OtherKeyNames, not SettingKeyNames.
     */
    var isScheduleDailyHourOfDay by sharedPreferences.intPref(20) { OtherKeyNames.IS_SCHEDULE_DAILY_HOUR_OF_DAY }
    var isScheduleDailyMinute by sharedPreferences.intPref(30) { OtherKeyNames.IS_SCHEDULE_DAILY_MINUTE }
    var isScheduleDailyDayInterval by sharedPreferences.intPref(1) { OtherKeyNames.IS_SCHEDULE_DAILY_DAY_INTERVAL }
    /**
     * isActivated below reads and writes this same stored value.
     */
    var isServiceRunning by sharedPreferences.booleanPref(false) { OtherKeyNames.IS_SERVEICE_RUNNING }
    var isShowRequestAutoStartPermission by sharedPreferences.booleanPref(false) { OtherKeyNames.IS_SHOW_REQUEST_AUTO_START_PERMISSION }
    var currentVolume by sharedPreferences.intPref(-1) { OtherKeyNames.CURRENT_VOLUME }
    var timePlaySoundKey by sharedPreferences.stringPref("") { SettingKeyNames.TIME_PLAY_SOUND_KEY }
    var selectedSoundKey by sharedPreferences.stringPref("") { SettingKeyNames.SELECTED_SOUND_KEY }
    var vibrateStateOn by sharedPreferences.booleanPref(true) { SettingKeyNames.VIBRATE_STATE_ON }
    var flashStateOn by sharedPreferences.booleanPref(true) { SettingKeyNames.FLASH_STATE_ON }
    /**
     * The setting is stored as the enum constant's name. Renaming a FlashMode constant would leave
     * earlier saved strings that no longer match any constant. The same holds for the vibration
     * mode on the next line.
     */
    var selectedFlashModeKey by sharedPreferences.stringPref(FlashMode.Default.name) { SettingKeyNames.SELECTED_FLASH_MODE_KEY }
    var selectedVibrationModeKey by sharedPreferences.stringPref(VibrationMode.Default.name) { SettingKeyNames.SELECTED_VIBRATION_MODE_KEY }
    /**
     * A key is given but no default, so the delegate's default value applies until the first
     * write.
     */
    var enableSetTimeDeactivate by sharedPreferences.booleanPref { SettingKeyNames.ENABLE_SET_TIME_DEACTIVATE }
    /**
     * The default is a single string holding two comma-separated numbers.
     */
    var timeStartDeactivate by sharedPreferences.stringPref("0,0") { SettingKeyNames.TIME_START_DEACTIVATE }
    var isStartServiceOnce by sharedPreferences.booleanPref(false) { SettingKeyNames.IS_START_SERVICE_ONCE }
    var activateFeature by sharedPreferences.intPref { SettingKeyNames.ACTIVATE_FEATURE }
    var isFirstActivate by sharedPreferences.booleanPref(true) { SettingKeyNames.IS_FIRST_ACTIVATE }
    var isSelectIcSetting by sharedPreferences.booleanPref()

    var soundIdPositions by sharedPreferences.stringPref("") { SettingKeyNames.SOUND_ID_POSITIONS }

    var isSelectServiceHowToUse by sharedPreferences.booleanPref()
    var isSelectServiceHowWorkStably by sharedPreferences.booleanPref()
    var isSelectServiceHowPreventClosed by sharedPreferences.booleanPref()
    var isSelectServiceHowEnsureNotClosed by sharedPreferences.booleanPref()
    var isSelectServiceWhyThisAppDoNotNotify by sharedPreferences.booleanPref()
    var isSelectServiceHowSaveBattery by sharedPreferences.booleanPref()
    var isSelectServiceWhatPermissionsNeed by sharedPreferences.booleanPref()

    /**
     * featureMode below is an alias of this value.
     */
    var featureServiceType by sharedPreferences.intPref { SettingKeyNames.FEATURE_SERVICE_TYPE }
    var isDisableByTimer by sharedPreferences.booleanPref { SettingKeyNames.IS_DISABLE_BY_TIMER }

    var isAutoExitApp by sharedPreferences.booleanPref { SettingKeyNames.IS_AUTO_EXIT_APP }
    var isFirstShowPopupAutoExit by sharedPreferences.booleanPref { SettingKeyNames.IS_FIRST_SHOW_POPUP_AUTO_EXIT }
    var countEnablePickPocket by sharedPreferences.intPref { SettingKeyNames.COUNT_ENABLE_PICK_POCKET }
    var isNeedRequestNotificationPermissionWhenOpenApp by sharedPreferences.booleanPref { SettingKeyNames.IS_NEED_REQUEST_NOTIFICATION_PERMISSION_WHEN_OPEN_APP }

    // Home's names for the settings above (HomeFragment.prefs()).
    /** Protection is on: the service has started and not stopped since. */
    var isActivated: Boolean by this::isServiceRunning
    /** The settings icon shows its "new" state. */
    var hasNewSetting: Boolean by this::isSelectIcSetting
    /** The chosen protection mode: a ProtectionMode code (1 do-not-touch, 2 pickpocket). */
    var featureMode: Int by this::featureServiceType
    /**
     * Each alias from here on delegates to a property reference, so it stores nothing of its own.
     * Assigning selectedSoundId = "x" writes selectedSoundKey, and reading either then gives "x".
     */
    var selectedSoundId: String by this::selectedSoundKey
    var isRated: Boolean by this::isUserRated
    /**
     * Both launchCount and homeOpenCount delegate to userOpenAppCount. Setting launchCount = 3
     * makes homeOpenCount and userOpenAppCount read 3 as well, so they can never differ.
     */
    var launchCount: Int by this::userOpenAppCount
    var homeOpenCount: Int by this::userOpenAppCount
    var autoRequestNotification: Boolean by this::isNeedRequestNotificationPermissionWhenOpenApp
    /**
     * Computed on each read and has no setter. With nothing stored, isUserPaidToRemoveAds is
     * false, so this returns true.
     */
    val isAdsEnabled: Boolean get() = !isUserPaidToRemoveAds
    /** The countdown before activation lasts 10 s instead of 6. */
    var isAdvancedMode by sharedPreferences.booleanPref()
    /**
     * Stored under its own delegate and not an alias of any setting above.
     */
    var isPickpocketPending by sharedPreferences.booleanPref()
    /** The first guide dialog before activation was shown. */
    var isGuideDialogShown by sharedPreferences.booleanPref()
    // The user manual button is drawn "read" once these service guides were opened.
    var isSoundEnabled: Boolean by this::isSelectServiceHowToUse
    /**
     * Like the line above it, each of these aliases writes the corresponding isSelectService flag
     * directly. isSelectServiceWhyThisAppDoNotNotify is the one service flag with no alias.
     */
    var isVibrationEnabled: Boolean by this::isSelectServiceHowWorkStably
    var isFlashEnabled: Boolean by this::isSelectServiceHowPreventClosed
    var isAlarmEnabled: Boolean by this::isSelectServiceHowEnsureNotClosed
    var isLockEnabled: Boolean by this::isSelectServiceHowSaveBattery
    var isLoopEnabled: Boolean by this::isSelectServiceWhatPermissionsNeed

    /**
     * It has no body, but it still gives the class a Companion object that extension members can
     * target.
     */
    companion object
}
