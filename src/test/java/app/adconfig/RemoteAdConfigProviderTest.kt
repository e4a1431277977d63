package app.adconfig

import analytics.AnalyticsManager
import ads.param.RemoteConfigService
import android.app.Application
import android.os.Looper
import android.telephony.TelephonyManager
import app.di2.RemoteConfigWorkerFactory
import app.prefs.AppPreferences
import appconfigkey.AppRawConfigKey
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteAdConfigProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
    private val provider =
        RemoteAdConfigProvider(context, AnalyticsManager(), RemoteConfigService(Moshi.Builder().build()))

    @Before
    fun pointAtFile() {
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    @After
    fun clear() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    private fun activate(json: String) {
        file.writeText(json)
        val task = Firebase.remoteConfig.fetchAndActivate()
        while (!task.isComplete) Thread.sleep(5)
        runBlocking { provider.loadCaches() }
    }

    private fun simCountry(code: String) =
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimCountryIso(code)

    @Test
    fun fetchBringsTheFileValuesToTheProvider() {
        val config = Configuration.Builder().setWorkerFactory(RemoteConfigWorkerFactory { AppPreferences(context) }).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, config, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS
        )
        for (seconds in listOf(120L, 240L)) {
            file.writeText(
                """{"config_app": {"timer_in_second_show_splash_after_app_go_to_background": $seconds},
                   "ad_places_banner": [{"ad_place_name": "splash_bottom"}]}"""
            )
            provider.fetch()
            val deadline = System.currentTimeMillis() + 10_000
            while (!provider.initialized && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(seconds, provider.getConfigAppRaw().timerInSecondShowSplashAfterAppGoToBackground)
        }
        assertEquals("splash_bottom", provider.findAdPlace("splash_bottom").adPlaceName)
    }

    @Test
    fun theCountrysTierOverridesTheBaseValue() {
        simCountry("de")
        activate(
            """{"config_country_tier": {"t1": ["us"], "t2": ["de"]},
               "config_ads_interstitial": {"time_interval": 37, "t1": {"time_interval": 10}, "t2": {"time_interval": 20}}}"""
        )
        assertEquals(20L, provider.getConfigInterstitialAds().timeInterval)
    }

    @Test
    fun theCountrysOwnValueOverridesItsTier() {
        simCountry("do")
        activate(
            """{"config_country_tier": {"t3": ["do"]},
               "config_app": {"is_enable_pick_pocket": false, "t3": {"is_enable_pick_pocket": false},
                              "do": {"is_enable_pick_pocket": true}}}"""
        )
        assertTrue(provider.getConfigAppRaw().isEnablePickPocket)
    }

    @Test
    fun missingKeysFallBackToTheirDefaults() {
        activate("""{"config_ads_banner": {"max_retry_count": 3}}""")
        assertEquals(3, provider.getConfigBannerAds().maxRetryCount)
        assertEquals(45L, provider.getConfigBannerAds().bannerCollapsibleTimeInterval)
        assertEquals(AppRawConfigKey.Default, provider.getConfigAppRaw())
    }
}
