/*
 * Robolectric drives two background jobs of the protection service and checks their effect on
 * preferences, the service and notifications. Before each test, WorkManager is swapped for a test
 * instance with the app's worker factory and a synchronous executor. The deactivation helper
 * enqueues the real unique work, marks its delay as met through the test driver, and polls until
 * the work succeeds. It runs twice, once with BaseApp.isProcessChecked false and once true. The
 * service check runs doWork on the main dispatcher, so the main looper's virtual clock decides
 * when its one-minute waits end.
 */
package com.elnetra.base.workmanager

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs.AppPreferences
import com.elnetra.base.BaseApp
import com.elnetra.base.service.MyService
import com.elnetra.featurefirst.splash.SplashActivity
import j7.WorkScheduler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApp
    private val prefs = AppPreferences(app)

    @Before
    fun setUp() {
        val config = Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
    }

    /** The protection service as the system reports it: running in the foreground. */
    private fun serviceInForeground() {
        // The shadow activity manager will report this single foreground entry for the MyService
        // component to any code that lists running services.
        val info = ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, MyService::class.java)
            foreground = true
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(info))
    }

    /** Schedules the timer's deactivation as the armed service does, and runs it at its time. */
    private fun deactivateAtTheSetTime() {
        WorkScheduler.scheduleDeactivation(prefs, app)
        // single() fails if nothing, or more than one entry, was enqueued under the unique name
        // DeactivateWork.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DeactivateWork").get().single()
        // The delay must be positive and at most one day, so the scheduled moment lies within the
        // next 24 hours.
        assertTrue(work.initialDelayMillis in 1..TimeUnit.DAYS.toMillis(1))
        // setInitialDelayMet lets the work run now instead of waiting out its real delay.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        var tries = 0
        // Polls at most 500 times with a 10 ms sleep, about five seconds. The assertion after the
        // loop reports whatever state was reached.
        while (WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state != WorkInfo.State.SUCCEEDED && tries++ < 500) {
            Thread.sleep(10)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state)
    }

    @Test
    fun deactivationAtTheSetTimeStopsTheService() {
        // The app is in the background.
        BaseApp.isProcessChecked = false
        prefs.isServiceRunning = true
        prefs.enableSetTimeDeactivate = true
        // After the run this is expected to drop from 1 to 0, as checked below.
        prefs.featureServiceType = 1
        prefs.timeStartDeactivate = "22,30"
        serviceInForeground()
        deactivateAtTheSetTime()
        assertTrue(prefs.isDisableByTimer)
        assertFalse(prefs.isServiceRunning)
        assertEquals(0, prefs.featureServiceType)
        // nextStoppedService consumes the recorded stop, in the same way nextStartedService
        // consumes starts.
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The "deactivated" notification; a tap opens the splash with the activate extra.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(11111)
        assertEquals("push_notification_channel_id", posted.channelId)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("EXTRA_OPEN_ACTIVATE_SCREEN", false))

        // With the app in the foreground the deactivate screen opens instead.
        BaseApp.isProcessChecked = true
        // The first run cleared isServiceRunning, so it is set again before the second run.
        prefs.isServiceRunning = true
        deactivateAtTheSetTime()
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra("EXTRA_OPEN_DEACTIVATE_SCREEN", false))
        // isProcessChecked lives on BaseApp rather than on an instance, so it is put back to false
        // for later tests.
        BaseApp.isProcessChecked = false
    }

    @Test
    fun serviceCheckRestartsOnlyAServiceThatShouldRun() {
        // TestListenableWorkerBuilder builds the worker outside WorkManager, so doWork can be
        // driven by hand.
        val worker = TestListenableWorkerBuilder<ServiceCheckWorker>(app).build()
        // On the main looper its one-minute delays follow the looper's clock.
        val job = CoroutineScope(Dispatchers.Main).launch { worker.doWork() }
        // 61 seconds pass the first one-minute wait. isServiceRunning is still false at that
        // point, so nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        assertNull("turned off: stays off", shadowOf(app).nextStartedService)

        prefs.isServiceRunning = true
        // Another 60 seconds reach the next check, which now sees the flag set.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS)
        assertEquals(MyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Cancelling stops the coroutine still inside doWork, so it does not outlive the test.
        job.cancel()
    }
}
