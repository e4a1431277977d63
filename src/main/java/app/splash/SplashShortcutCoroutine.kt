/*
 * Prepares app state during the splash screen. First it rebuilds the launcher's dynamic shortcuts
 * from remote config. Then it copies the daily-notification schedule into preferences and
 * schedules it at most once. Last, it fills in the default volume, sound key, play time and sound
 * order wherever preferences are unset. Shortcut errors are only logged, so the preference steps
 * always run.
 */
package app.splash

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.os.Build
import android.util.Log
import screenconfig.AppShortcutScreenConfig
import screenconfig.HomeScreenConfig
import screenconfig.SoundDetailScreenConfig
import screenconfig.TimeKey as TimeGranularity
import com.elnetra.android.R.drawable as DrawableIds
import com.elnetra.android.R.string as StringIds
import app.adconfig.RemoteAdConfigProvider
import app.navigation.ActivityRegistry
import app.notification.ScheduleDailyHelper
import advariant.AdVariant as ConfigLoadMode
import scheduleconfig.ScheduleDailyConfig as ScheduleDaily
import app.shortcut.ShortcutHelper
import app.util.isServiceRunning
import M6.SoundModel
import com.elnetra.base.service.MyService
import com.elnetra.featurefirst.splash.SplashActivity

suspend fun SplashActivity.splashShortcut(
    shortcutConfig: AppShortcutScreenConfig,
    soundConfig: SoundDetailScreenConfig,
    homeConfig: HomeScreenConfig
) {
    val appShortcut = shortcutConfig.isEnableAppShortCut
    // The deactivate state is only checked when the config enables it; otherwise false is passed
    // to ShortcutHelper even if the service is running.
    val isServiceRunning =
        shortcutConfig.isEnableDeactivateShortcut && isServiceRunning(MyService::class.java.name)
    // Dynamic shortcuts need API 25 (N_MR1), so older devices go straight to the preference setup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        try {
            // add dynamic shortcut
            val shortcutManager = this.getSystemService(ShortcutManager::class.java)

            // This shortcut is built every time but published only when both app shortcuts and the
            // uninstall shortcut are enabled.
            val pinShortcutInfo =
                ShortcutInfo.Builder(this, "uninstall")
                    .setShortLabel(getString(StringIds.all_uninstall))
                    .setLongLabel(getString(StringIds.all_uninstall))
                    .setIcon(Icon.createWithResource(this, DrawableIds.ic_uninstall))
                    .setIntent(
                        Intent(
                            Intent.ACTION_VIEW,
                            null,
                            this,
                            ActivityRegistry.uninstallActivity
                        ).apply {
                            // These flags open the uninstall screen as a fresh task, clearing any
                            // existing stack.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            putExtra("KEY_OPEN_UNINSTALL_FROM_SHORTCUT", true)
                        })
                    .build()

            if (appShortcut) {
                // The old set is cleared before setDynamicShortcuts leaves at most the uninstall
                // entry; with app shortcuts disabled, the list simply stays empty.
                shortcutManager?.removeAllDynamicShortcuts()

                shortcutManager?.let {
                    it.setDynamicShortcuts(
                        if (shortcutConfig.isEnableAppShortcutUninstall)
                            listOf(pinShortcutInfo)
                        else
                            emptyList()
                    )
                }
                ShortcutHelper.applyShortcutState(this, isServiceRunning)
            } else {
                shortcutManager?.removeAllDynamicShortcuts()
            }
        } catch (e: Exception) {
            Log.e("ALO", "shotcut: $e")
        }
    }

    // The cast assumes the repository is a RemoteAdConfigProvider. A cached schedule wins;
    // otherwise the default variant is loaded.
    val configProvider = remoteConfigRepository as RemoteAdConfigProvider
    val configScheduleDaily: ScheduleDaily = configProvider.scheduleDailyCache
        ?: configProvider.loadConfigScheduleDaily(
            ConfigLoadMode.AdVariantDefault
        ).also { Log.e("ALO", "getConfigScheduleDaily") }

    appPreferences.isScheduleDailyContentScenarioVersion = configScheduleDaily.notificationScheduleDailyScenarioVersion
    appPreferences.isScheduleDailyIsEnable = configScheduleDaily.isEnable
    appPreferences.isScheduleDailyFirstAfterNumberOfDay = configScheduleDaily.noticeFirstAfterNumberOfDays
    appPreferences.isScheduleDailyHourOfDay = configScheduleDaily.noticeHourOfDay
    appPreferences.isScheduleDailyMinute = configScheduleDaily.noticeMinute
    appPreferences.isScheduleDailyDayInterval = configScheduleDaily.noticeDayInterval

    // isScheduleNotification works as a one-time latch: once it is set, later launches skip
    // scheduling even if the config changes.
    if (!appPreferences.isScheduleNotification &&
        configScheduleDaily.notificationScheduleDailyScenarioVersion >=  0 &&
        true == appPreferences.isScheduleDailyIsEnable
    ) {
        appPreferences.isScheduleNotification = true
        ScheduleDailyHelper.scheduleNotification(this)
    }

    // apply sound preference
    // check volume
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxVolumes = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    // A negative value means the volume is unset, so the default is a share of the stream maximum;
    // for example, 50% of 15 truncates to 7.
    if (appPreferences.currentVolume < 0)
        appPreferences.currentVolume =
            (soundConfig.volumePercentDefault / 100f * maxVolumes).toInt()
    // Clamps to the device maximum, which also catches a volumePercentDefault above 100.
    if (appPreferences.currentVolume > maxVolumes) {
        appPreferences.currentVolume = maxVolumes
    }

    if (appPreferences.selectedSoundKey.isBlank()) {
        appPreferences.selectedSoundKey = homeConfig.selectedKeyDefault
    }

    // check time play
    if (appPreferences.timePlaySoundKey.isBlank()
        || !soundConfig.listOfTimeKeys.map { it -> it.value }.contains(appPreferences.timePlaySoundKey)
    ) {
        // The key is reset when it is blank or no longer configured. The fallback is the listed
        // default, then Second5 for an empty list, otherwise the first listed key.
        val defaultTime = if (soundConfig.listOfTimeKeys.contains(soundConfig.selectedTimeDefault))
            soundConfig.selectedTimeDefault.value
        else if (soundConfig.listOfTimeKeys.isEmpty()) {
            TimeGranularity.Second5.value
        } else {
            soundConfig.listOfTimeKeys[0].value
        }
        appPreferences.timePlaySoundKey = defaultTime
    }

    // The order is built only while empty. Keys without a model are skipped, and the ids are
    // joined by commas; for example, ids 3 and 7 give 3,7.
    if (appPreferences.soundIdPositions.isBlank()) {
        var soundIds = ""
        for (soundKey in homeConfig.listOfSoundKeys) {
            val model = SoundModel.modelsByName[soundKey]
            if (model != null) {
                soundIds = "$soundIds${model.idInt},"
            }
        }
        // If no key matched, the value stays empty and is rebuilt on the next launch.
        val filteredSoundIds = soundIds.removeSuffix(",")
        appPreferences.soundIdPositions = filteredSoundIds

    }
}
