package app.splash

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.os.Build
import android.util.Log
import app.granularity.AppShortcutScreenConfig
import app.granularity.HomeScreenConfig
import app.granularity.WelneRiaScreenConfig
import app.granularity.TimeGranularity
import app.inject.DrawableIds
import app.inject.StringIds
import app.adconfig.RemoteAdConfigProvider
import app.navigation.ActivityRegistry
import app.notification.ScheduleDailyHelper
import app.remoteconfig.ConfigLoadMode
import app.schedule.ScheduleDaily
import app.shortcut.ShortcutHelper
import M6.SoundModel
import app.utils.isServiceRunning
import com.bytedance.sdk.openadsdk.api.init.a_2
import com.elnetra.base.service.MyService
import com.elnetra.featurefirst.splash.SplashActivity

suspend fun SplashActivity.splashShortcut(
    shortcutConfig: AppShortcutScreenConfig,
    soundConfig: WelneRiaScreenConfig,
    homeConfig: HomeScreenConfig
) {
    // The pinned uninstall entry is published only when this flag is on; when it is off, the
    // dynamic shortcuts are still cleared.
    val appShortcut = shortcutConfig.isEnabled
    // The service lookup runs only when checkService is set, so it is false whenever checkService
    // is off.
    val isServiceRunning =
        shortcutConfig.checkService && isServiceRunning(this, MyService::class.java.name)
    // ShortcutManager exists only from API 25, so older devices skip shortcut setup entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        try {
            // add dynamic shortcut
            val shortcutManager = this.getSystemService(ShortcutManager::class.java)

            a_2.h()
            val pinShortcutInfo =
                a_2.k(
                    this
                )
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
                            // Opening from the shortcut starts a fresh task and clears any
                            // activities already in it.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            putExtra("KEY_OPEN_UNINSTALL_FROM_SHORTCUT", true)
                        })
                    .build()

            // Both branches clear the existing dynamic shortcuts first, so stale entries never
            // survive a launch.
            if (appShortcut) {
                shortcutManager?.removeAllDynamicShortcuts()

                // getSystemService can return null, in which case nothing is published.
                shortcutManager?.let {
                    a_2.j(
                        it,
                        if (shortcutConfig.isPinnable)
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
            // Any shortcut failure is logged and swallowed so the schedule and sound setup below
            // still runs.
            Log.e("ALO", "shotcut: $e")
        }
    }

    val configProvider = remoteConfigRepository as RemoteAdConfigProvider
    // The cached schedule is used when present; a load happens only when the cache is null.
    val configScheduleDaily: ScheduleDaily = configProvider.scheduleDailyCache
        ?: configProvider.loadConfigScheduleDaily(
            ConfigLoadMode.Default
        ).also { Log.e("ALO", "getConfigScheduleDaily") }

    // These are copied on every launch so the stored values follow the current remote config.
    appPreferences.isScheduleDailyContentScenarioVersion = configScheduleDaily.contentScenarioVersion
    appPreferences.isScheduleDailyIsEnable = configScheduleDaily.isEnable
    appPreferences.isScheduleDailyFirstAfterNumberOfDay = configScheduleDaily.firstAfterNumberOfDay
    appPreferences.isScheduleDailyHourOfDay = configScheduleDaily.hourOfDay
    appPreferences.isScheduleDailyMinute = configScheduleDaily.minute
    appPreferences.isScheduleDailyDayInterval = configScheduleDaily.dayInterval

    // Scheduling happens at most once, because the flag is set before the call and checked here.
    if (!appPreferences.isScheduleNotification &&
        configScheduleDaily.contentScenarioVersion >=  0 &&
        true == appPreferences.isScheduleDailyIsEnable2
    ) {
        appPreferences.isScheduleNotification = true
        ScheduleDailyHelper.scheduleNotification(this)
    }

    // apply sound preference
    // check volume
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxVolumes = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    // A negative value means no volume is stored yet. For example, 50 percent of a maximum of 15
    // gives 7.5, which toInt truncates to 7.
    if (appPreferences.currentVolume2 < 0)
        appPreferences.currentVolume =
            (soundConfig.volumePercent / 100f * maxVolumes).toInt()
    // Clamps a stored volume that exceeds the stream maximum.
    if (appPreferences.currentVolume2 > maxVolumes) {
        appPreferences.currentVolume = maxVolumes
    }

    if (appPreferences.selectedSoundKey2.isBlank()) {
        appPreferences.selectedSoundKey = homeConfig.defaultSoundKey
    }

    // check time play
    if (appPreferences.timePlaySoundKey2.isBlank()
        || !soundConfig.granularities.map { it -> it.key }.contains(appPreferences.timePlaySoundKey2)
    ) {
        // Fallback order is the configured default if listed, then Second5 for an empty list, then
        // the first entry.
        val defaultTime = if (soundConfig.granularities.contains(soundConfig.defaultGranularity))
            soundConfig.defaultGranularity.key
        else if (soundConfig.granularities.isEmpty()) {
            TimeGranularity.Second5.key
        } else {
            soundConfig.granularities[0].key
        }
        appPreferences.timePlaySoundKey = defaultTime
    }

    // Keys without a model are skipped. For example, ids 3 and 7 give "3,7". If no key matches,
    // the result is blank and is rebuilt on the next launch.
    if (appPreferences.soundIdPositions.isBlank()) {
        var soundIds = ""
        for (soundKey in homeConfig.soundKeys) {
            val model = SoundModel.modelsByName[soundKey]
            if (model != null) {
                soundIds = "$soundIds${model.idInt},"
            }
        }
        val filteredSoundIds = soundIds.removeSuffix(",")
        appPreferences.soundIdPositions = filteredSoundIds

    }
}
