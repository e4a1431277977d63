/*
 * Starts the real App under Robolectric and checks what startup sets up: the injected fields, two
 * notification channels with their importance, an initializer that completes off the main thread,
 * and Glide's bitmap pool size.
 */
package com.elnetra.android

import android.app.NotificationManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import org.robolectric.RuntimeEnvironment
import com.facebook.FacebookSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsWithHiltGraphChannelsAndInitializers() {
        val app = RuntimeEnvironment.getApplication() as App
        // Hilt injected BaseApp's fields.
        assertNotNull(app.appPreferences)
        assertNotNull(app.notificationHelper)
        val manager = app.getSystemService(NotificationManager::class.java)
        // The service channel at IMPORTANCE_MIN stays quiet, while the push channel at
        // IMPORTANCE_HIGH can alert.
        assertEquals(NotificationManager.IMPORTANCE_MIN, manager.getNotificationChannel("service_notification_channel_id").importance)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("push_notification_channel_id").importance)
        // The initializer launched from BaseApp.onCreate runs on IO.
        val deadline = System.currentTimeMillis() + 10_000
        while (!FacebookSdk.isInitialized() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(FacebookSdk.isInitialized())
    }

    @Test
    fun glideTakesTheAppModuleOptions() {
        // MyAppGlideModule reaches Glide through the module class its annotation processor generates.
        val pool = Glide.get(RuntimeEnvironment.getApplication()).bitmapPool as LruBitmapPool
        // 30 × 1024 × 1024 = 31,457,280 bytes.
        assertEquals(30L * 1024 * 1024, pool.maxSize)
    }
}
