/*
 * Robolectric checks that the protection service is started from each entry point the test drives,
 * and what those starters leave behind in reminders, daily work and notifications. Started
 * services are read from the shadow application's queue, so each started intent is consumed once
 * and a later null means nothing else was started. Before each test, WorkManager is replaced by a
 * test instance that reuses the app's own worker factory with a synchronous executor, so enqueued
 * work can be queried at once. The relaunch test polls the main looper in short real-time steps
 * because its effects arrive asynchronously.
 */
package com.elnetra.base.service

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.elnetra.base.BaseApp
import app.prefs.AppPreferences
import com.elnetra.base.schedulenotification.ReminderReceiver
import com.elnetra.base.schedulenotification.ScheduleNotificationWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What starts the protection service besides Home: the shortcut's activity, boot and the relaunch receiver. */
@RunWith(RobolectricTestRunner::class)
class ServiceStartersTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @Before
    fun initWork() {
        // The cast to BaseApp is needed to borrow its worker factory. The synchronous executor
        // runs enqueued work on the calling thread, so WorkInfo queries made right after a
        // broadcast already see the scheduled work.
        val config = Configuration.Builder().setWorkerFactory((app as BaseApp).workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).build()
        // Runs before every test, so each test starts with a fresh in-memory work database.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
    }

    /**
     * nextStartedService removes the intent it returns, so two calls in a row report two different
     * starts, and null means no further start was recorded.
     */
    private fun startedService(): Intent? = shadowOf(app).nextStartedService

    @Test
    fun shortcutStartsTheServiceAndFinishes() {
        // setup() drives the activity through create, start and resume. The finish and the service
        // start must both happen during that pass.
        val activity = Robolectric.buildActivity(TransparentActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(MyService::class.java.name, startedService()!!.component!!.className)
    }

    @Test
    fun bootRestartsTheServiceAndRearmsReminderAndWork() {
        prefs.isServiceRunning = true
        // The daily notification's hour has already passed today.
        prefs.isScheduleDailyHourOfDay = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 23) % 24
        prefs.isScheduleDailyMinute = 0
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The boot broadcast is delivered through the main looper, which must be idled before any
        // of its effects can be seen.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MyService::class.java.name, startedService()!!.component!!.className)
        // So it is due tomorrow, not at once.
        val daily = WorkManager.getInstance(app).getWorkInfosByTag(ScheduleNotificationWorker::class.java.name).get().single()
        assertTrue(daily.nextScheduleTimeMillis - System.currentTimeMillis() > TimeUnit.HOURS.toMillis(22))
        // Reminders are forced on for a user who has not paid, and the reminder's alarm is armed.
        assertTrue(prefs.isScheduleNotification)
        // peekNextScheduledAlarm leaves the alarm in place. The !! fails the test if boot armed
        // none.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(ReminderReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // The "suspended" notification, on the push channel; a tap opens the app's settings.
        val suspended = shadowOf(notifications).getNotification(11111)
        assertEquals("push_notification_channel_id", suspended.channelId)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(suspended.contentIntent).savedIntent.action)
    }

    @Test
    fun relaunchStartsOnlyAServiceThatShouldRun() {
        // The receiver works in a coroutine: a second for what must not happen, up to ten until [done].
        fun relaunch(done: (() -> Boolean)? = null) {
            app.sendBroadcast(Intent(app, RelaunchServiceReceiver::class.java))
            // With nothing to wait for, 200 rounds of 5 ms sleep give about one second of real
            // time. With a condition, 2000 rounds give about ten seconds, cut short as soon as
            // done returns true.
            repeat(if (done == null) 200 else 2000) {
                if (done?.invoke() == true) return
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
        relaunch()
        // isServiceRunning has not been set in this test, so no start is expected.
        assertNull("turned off: stays off", startedService())

        prefs.isServiceRunning = true
        // The wait ends on the posted notification rather than on a start, because RECORD_AUDIO
        // has not been granted yet.
        relaunch { shadowOf(notifications).getNotification(11111) != null }
        assertNull("no microphone: not started", startedService())
        assertEquals("push_notification_channel_id", shadowOf(notifications).getNotification(11111).channelId)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The peek call keeps the start queued for the assertion below, which consumes it.
        relaunch { shadowOf(app).peekNextStartedService() != null }
        assertEquals(MyService::class.java.name, startedService()!!.component!!.className)
    }
}
