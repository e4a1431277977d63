/*
 * Tests the daily reminder set by ScheduleDailyHelper against the shadow AlarmManager and
 * NotificationManager. armAt saves an hour with minute 0, schedules, and returns how long until
 * the next alarm; ring fires that alarm and idles the main looper so the work it triggers runs.
 * The tests check the posted notification and its tap intent, the re-arming, the paid-user case,
 * and hours already past today rolling over to tomorrow.
 */
package com.elnetra.base.schedulenotification

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import app.notification.ScheduleDailyHelper
import app.prefs.AppPreferences
import com.elnetra.featurefirst.splash.SplashActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Arms the reminder at [hour]:00 as the splash and boot do; answers how long until it rings. */
    private fun armAt(hour: Int): Long {
        prefs.isScheduleDailyHourOfDay = hour
        prefs.isScheduleDailyMinute = 0
        ScheduleDailyHelper.scheduleNotification(app)
        // The gap in ms from now; peek leaves the alarm scheduled, so ring can fire the same one.
        return alarms.peekNextScheduledAlarm()!!.triggerAtMs - System.currentTimeMillis()
    }

    private fun ring() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun atItsHourTheReminderIsPostedAndTheNextArmed() {
        armAt(20)
        ring()
        // The reminder is posted under id 114.
        val posted = notifications.getNotification(114)
        assertEquals("push_notification_channel_id", posted.channelId)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("EXTRA_SCHEDULE_DAILY_NOTIFICATION", false))
        // The next one is armed, at most a day ahead.
        assertTrue(alarms.peekNextScheduledAlarm()!!.triggerAtMs - System.currentTimeMillis() in 1..TimeUnit.DAYS.toMillis(1))

        // A user who paid to remove ads gets none.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        prefs.isUserPaidToRemoveAds = true
        ring()
        assertNull(notifications.getNotification(114))
    }

    @Test
    fun anHourAlreadyPastTodayGoesToTomorrow() {
        // Example at 14:30: (14 + 23) % 24 = 13, already past today, so the alarm is tomorrow at
        // 13:00, 22.5 h away; (14 + 2) % 24 = 16, so 16:00 today is 1.5 h away.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        assertTrue(armAt((hour + 23) % 24) > TimeUnit.HOURS.toMillis(22))
        assertTrue(armAt((hour + 2) % 24) < TimeUnit.HOURS.toMillis(2))
    }
}
