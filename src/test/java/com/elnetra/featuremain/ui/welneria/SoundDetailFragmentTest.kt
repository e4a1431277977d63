package com.elnetra.featuremain.ui.welneria

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import app.camera.FlashMode
import app.dialog.MessageDialog
import app.home.lambda.SoundListAdapter
import com.elnetra.featuremain.ui.MainScreens
import com.elnetra.featuremain.ui.home.HomeFragment
import dialog.ConfirmDialog
import dialog.FlashModeDialog
import dialog.VibrationModeDialog
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SoundDetailFragmentTest {

    @Test
    fun previewVolumeChoicesAndApplyReachHome() {
        // Of two cameras only the second has a flash: the flash picker's preview lights that one.
        val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        for ((id, flash) in listOf("0" to false, "1" to true)) {
            shadowOf(cameras).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics()
                .also { shadowOf(it).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash) })
        }
        val lit = Collections.synchronizedSet(mutableSetOf<String>())
        cameras.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(cameraId: String, enabled: Boolean) { if (enabled) lit += cameraId }
        }, null)
        val main = MainScreens(detailVersion = 1)
        // Home's first sound (ambulance) is not the current one.
        val detail = main.tapSound(0) as SoundDetailFragment
        val binding = detail.binding
        assertEquals("ambulance", detail.soundKey)
        assertTrue(binding.tvApply.isEnabled)

        // Loop (a chip without a plural count): the preview's auto-stop does not come during the test.
        main.click(binding.tvSoundDuration4)
        main.click(binding.btnPlayOrPauseOnlyIcon)
        main.waitFor { detail.mediaPlayerHelper.mediaPlayer?.isPlaying == true }
        assertTrue(binding.btnPlayOrPauseOnlyIcon.isSelected && binding.rippleBackground.isRunning)
        // At 0 while the preview plays, the mute message shows.
        binding.sliderVolume.value = 0f
        main.waitFor { detail.childFragmentManager.findFragmentByTag(MessageDialog::class.java.name)?.isAdded == true }
        binding.sliderVolume.value = 7f
        assertEquals("7", binding.tvVolumePercent.text.toString())
        main.click(binding.btnPlayOrPauseOnlyIcon)
        assertFalse(binding.btnPlayOrPauseOnlyIcon.isSelected || binding.rippleBackground.isRunning)

        main.click(binding.tvSoundDuration3)
        main.click(binding.swVibrationMode)
        // The flash picker hands its choice back.
        main.click(binding.layoutFlashMode)
        val picker = detail.childFragmentManager.findFragmentByTag(FlashModeDialog::class.java.name) as FlashModeDialog
        val pickerView = picker.view as com.elnetra.featuremain.ui.customview.SelectFlashModeView
        main.click(pickerView.binding.sosRadio)
        main.waitFor { "1" in lit }
        assertFalse("0" in lit)
        main.click(pickerView.binding.saveButton)
        assertEquals("Sos", binding.tvFlashModeValue.text.toString())

        main.click(binding.tvApply)
        assertTrue(main.top() is HomeFragment)
        with(main.prefs) {
            assertEquals("ambulance", selectedSoundKey)
            assertEquals(7, currentVolume)
            assertEquals("1m", timePlaySoundKey)
            assertEquals(FlashMode.Sos.name, selectedFlashModeKey)
            assertFalse(vibrateStateOn)
        }
        // Home marks the applied sound as current.
        assertEquals("ambulance", (main.grid().adapter as SoundListAdapter).selectedId)
    }

    @Test
    fun backWithUnsavedChangesOnTheCurrentSoundAsksFirst() {
        val main = MainScreens(detailVersion = 1)
        // alarm_1 (second in the grid) is the current sound: nothing to save yet, back leaves.
        var detail = main.tapSound(1) as SoundDetailFragment
        assertFalse(detail.binding.tvApply.isEnabled)
        // Play, then back at once: the player still being made never sounds.
        detail.binding.btnPlayOrPauseOnlyIcon.performClick()
        main.back()
        assertTrue(main.top() is HomeFragment)
        repeat(5) { main.idle() }
        assertNull(detail.mediaPlayerHelper.mediaPlayer)

        detail = main.tapSound(1) as SoundDetailFragment
        main.click(detail.binding.swFlashMode)
        assertTrue(detail.binding.tvApply.isEnabled)
        main.back()
        val dialog = detail.childFragmentManager.findFragmentByTag(ConfirmDialog::class.java.name) as ConfirmDialog
        // Don't save: leaves without saving.
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        main.idle()
        assertTrue(main.top() is HomeFragment)
        assertNotNull(dialog)
        assertTrue(main.prefs.flashStateOn)
    }

    @Test
    fun pickersTheSystemRecreatesClose() {
        val main = MainScreens(detailVersion = 1)
        val binding = (main.tapSound(0) as SoundDetailFragment).binding
        main.click(binding.layoutFlashMode)
        main.click(binding.layoutVibrationMode)
        // Main is recreated (a configuration change) with both pickers open: they close.
        val activity = main.controller.recreate().get()
        main.idle()
        val detail = activity.supportFragmentManager.fragments.last() as SoundDetailFragment
        assertNull(detail.childFragmentManager.findFragmentByTag(FlashModeDialog::class.java.name))
        assertNull(detail.childFragmentManager.findFragmentByTag(VibrationModeDialog::class.java.name))
        // Left alive, this Main would go on following the service's state in later tests.
        main.controller.pause().stop().destroy()
    }
}
