/*
 * One Robolectric test opens settings from Home's gear and checks its rows. The deactivate timer
 * enqueues, cancels and re-enqueues the unique work DeactivateWork, and running that work stops
 * MyService. The auto-exit, share and language rows save a preference or start a screen.
 * Preferences and work state are read straight from AppPreferences and WorkManager on the same
 * application.
 */
package setting

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs.AppPreferences
import com.elnetra.base.BaseApp
import com.elnetra.base.service.MyService
import com.elnetra.featurefirst.language.LanguageActivity
import com.elnetra.featuremain.ui.MainActivity
import com.elnetra.featuremain.ui.home.HomeFragment
import com.elnetra.featuremain.ui.home.HomeFragmentTest
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApp
    private val prefs = AppPreferences(app)

    /**
     * get() waits on the future, and single() throws unless the unique name holds exactly one
     * work.
     */
    private fun deactivateWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DeactivateWork").get().single()

    @Test
    fun theGearOpensSettingsWhoseRowsDoTheirPart() {
        // Keeps the app's own worker factory but runs work on the calling thread, so enqueue and
        // cancel are done before the next assert.
        val config = Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).build()
        // Initialized before Main is built, so every WorkManager.getInstance call in the test
        // returns this instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
        // Protection is on.
        prefs.isServiceRunning = true
        HomeFragmentTest.serviceInForeground(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction(""))
            .setup().get()
        ShadowLooper.idleMainLooper()
        (main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment).binding.ivSetting.performClick()
        ShadowLooper.idleMainLooper()
        val setting = main.supportFragmentManager.findFragmentByTag(SettingFragment::class.java.name) as SettingFragment

        // The timer on enqueues the deactivate work, off cancels it.
        setting.binding.switchSetTimeActive.performClick()
        assertEquals(WorkInfo.State.ENQUEUED, deactivateWork().state)
        setting.binding.switchSetTimeActive.performClick()
        assertFalse(prefs.enableSetTimeDeactivate)
        assertEquals(WorkInfo.State.CANCELLED, deactivateWork().state)
        // On again and set a minute ahead: the work is due at that time.
        setting.binding.switchSetTimeActive.performClick()
        val first = deactivateWork()
        // Calendar.add rolls over hours and days: at 23:59 the target is 0:00 the next day, so the
        // chosen time is always a minute ahead.
        val at = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
        setting.binding.layoutSetTimeDeactivate.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Stored as hour and minute joined by a comma, without zero padding: 9:05 is saved as 9,5.
        assertEquals("${at.get(Calendar.HOUR_OF_DAY)},${at.get(Calendar.MINUTE)}", prefs.timeStartDeactivate)
        val work = deactivateWork()
        // A new id shows that picking a time enqueued fresh work in place of the one from
        // switching on.
        assertTrue(work.id != first.id && work.state == WorkInfo.State.ENQUEUED)
        val due = Calendar.getInstance().apply { timeInMillis = work.nextScheduleTimeMillis }
        // Only hour and minute are compared, since the seconds differ between now and the
        // scheduled time.
        assertEquals(at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE), due.get(Calendar.HOUR_OF_DAY) to due.get(Calendar.MINUTE))
        // Run at its time (the app in the background): the service stops.
        BaseApp.isProcessChecked = false
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        // Polls up to 500 times at 10 ms, about 5 seconds, for SUCCEEDED; if that state never
        // comes, the stopped-service assert below fails.
        repeat(500) { if (WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state != WorkInfo.State.SUCCEEDED) Thread.sleep(10) }
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        setting.binding.switchAutoExitApp.performClick()
        assertTrue(prefs.isAutoExitApp)
        setting.binding.tvShareApp.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
        setting.binding.tvChangeLanguage.performClick()
        val language = shadowOf(main).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        // The default passed is true, so each assert passes only if the extra is present and
        // false.
        assertFalse(language.getBooleanExtra(LanguageActivity.KEY_IS_FROM_SPLASH, true))
        assertFalse(language.getBooleanExtra(LanguageActivity.KEY_IS_FIRST_ON_BOARDING, true))
    }
}
