package com.elnetra.featuremain.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import com.elnetra.android.App
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.Firebase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Main as the splash opens it, with the sound detail's config; the detail and arrange tests start here. */
class MainScreens(detailVersion: Int) {
    val app = RuntimeEnvironment.getApplication() as App
    val prefs = AppPreferences(app)
    val activity: MainActivity
    val controller: ActivityController<MainActivity>

    init {
        // The raw sounds are placeholders: every one plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        file.writeText("""{"config_screen_sound_detail": {"version": $detailVersion, "list_of_time_keys": ["5s", "30s", "1m", "loop"]}}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        val task = Firebase.remoteConfig.fetchAndActivate()
        while (!task.isComplete) Thread.sleep(5)
        runBlocking { app.analyticsHelper.loadCaches() }
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        // The order the splash seeds on a first open.
        prefs.soundIdPositions = "1,2,3,4,5,6"
        prefs.selectedSoundKey = "alarm_1"
        // Past the first open's permission screen.
        prefs.isShowPermissionScreen = true
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    fun waitFor(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; idle() }
        error("timed out")
    }

    fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** The fragment on top of Main's stack. */
    fun top(): Fragment = activity.supportFragmentManager.fragments.last { it.view != null }

    fun grid(): RecyclerView = activity.findViewById(com.elnetra.featuremain.R.id.rvListSound)

    /** Taps the sound at [position] of Home's grid (which opens its detail). */
    fun tapSound(position: Int): Fragment {
        grid().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return top()
    }

    fun click(view: View) {
        view.performClick()
        idle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }
}
