/*
 * With the config's detail version set to 2, tapping Home's first cell opens
 * SoundDetailV2Fragment. The test previews the sound and stops it, picks the fourth duration chip,
 * and sets the volume slider. Apply returns to Home and writes the sound key, time key and volume
 * into prefs.
 */
package com.elnetra.featuremain.ui.sounddetailv2

import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.MainScreens
import com.elnetra.featuremain.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SoundDetailV2FragmentTest {

    @Test
    fun otherVersionsOpenV2WhichPreviewsAndApplies() {
        val main = MainScreens(detailVersion = 2)
        val detail = main.tapSound(0) as SoundDetailV2Fragment
        val binding = detail.binding
        // The title is the sound's name (not its drawable).
        assertEquals(main.app.getString(R.string.all_sound_ambulance), binding.tvTitle.text.toString())

        main.click(binding.btnPlayOrPauseOnlyIcon)
        // Preparation finishes asynchronously, so the test waits until the player actually plays
        // before pausing.
        main.waitFor { detail.mediaPlayerHelper.mediaPlayer?.isPlaying == true }
        main.click(binding.btnPlayOrPauseOnlyIcon)
        assertFalse(binding.btnPlayOrPauseOnlyIcon.isSelected || detail.mediaPlayerHelper.mediaPlayer?.isPlaying == true)

        main.click(binding.tvSoundDuration4)
        assertEquals(main.app.getString(R.string.all_loop), binding.tvDurationValue.text.toString())
        // Sets the slider's value directly rather than dragging it.
        binding.sliderVolume.value = 5f
        main.click(binding.tvApply)
        assertTrue(main.top() is HomeFragment)
        assertEquals("ambulance", main.prefs.selectedSoundKey)
        // The fourth chip stores "loop", the fourth key in MainScreens' list_of_time_keys.
        assertEquals("loop", main.prefs.timePlaySoundKey)
        assertEquals(5, main.prefs.currentVolume)
    }
}
