/*
 * Runs a sound's detail screen: a preview through the injected media player, a volume slider that
 * writes straight to the music stream, flash and vibration switches, four duration choices, and an
 * Apply that commits only after an interstitial closes. setupViews fills the views once from the
 * view model's state and registers a volume receiver. setupListeners turns input into
 * SoundDetailAction calls, and observeData shows later state and reacts to apply, ad and shared
 * playback events. The music volume read on first access of streamVolume is the baseline that
 * leaving or applying may restore. The shared ignoreVolumeChange flag lets the receiver tell the
 * slider's own changes from outside ones.
 */
package com.elnetra.featuremain.ui.sounddetailv2

import app.ads.AdEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment
import com.elnetra.featuremain.R
import app.ui.binding.SettingsBinding as FragmentSoundDetailV2Binding
import com.elnetra.featuremain.ui.FeatureMainViewModel as SharedViewModel
import common.PlayerType
import app.screen2.FragmentArgumentDelegate as SoundKeyDelegate
import M6.SoundModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.MessageDialog
import dialog.ConfirmDialog as VolumeDialog
import volume.VolumeEvent
import app.ui.setClickAction as setDebouncedClick
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.media.MediaPlayerController as MediaPlayerHelper
import app.granularity.TimeGranularity as StepAction
import welneria.SoundDetailAction
import welneria.SoundDetailViewModel
import by.kirich1409.viewbindingdelegate.viewBinding as ViewBindingDelegate

@AndroidEntryPoint(BaseBindingFragment::class)
// The base is typed with ViewBinding: the Hilt code generated in Java must not need the binding's
// class, which is first-commit Java compiled after it.
class SoundDetailV2Fragment : Hilt_SoundDetailV2Fragment<ViewBinding>(
    R.layout.fragment_sound_detail_v2
) {

    companion object {
        fun newInstance(soundKey: String) = SoundDetailV2Fragment().apply { this.soundKey = soundKey }
    }

    /**
     * The injected player behind previews; its mediaPlayer may be null, which stopPlayback
     * tolerates, and it is released on apply, on back and in onStop.
     */
    @Inject
    lateinit var mediaPlayerHelper: MediaPlayerHelper

    /**
     * Only the most recent play launch is kept here; stopPlayback cancels it.
     */
    private var pendingJob: Job? = null
    private var muteDialogShown = false

    /**
     * viewModels scopes this one to the fragment, while activityViewModels gives the activity's
     * instance, so ignoreVolumeChange and the playback events are shared with any other fragment
     * using it.
     */
    val viewModel: SoundDetailViewModel by viewModels()
    override val sharedViewModel: SharedViewModel by activityViewModels()

    override val playerType: PlayerType = PlayerType.SOUND_PLAYER

    /**
     * The binding comes from requireView, which throws when no view exists, so the first read must
     * happen while the view is alive.
     */
    override val binding: FragmentSoundDetailV2Binding by ViewBindingDelegate { fragment: Fragment ->
        FragmentSoundDetailV2Binding.bind(fragment.requireView())
    }
    var soundKey: String by SoundKeyDelegate()
    /**
     * This lazy belongs to the fragment rather than its view, so the baseline survives view
     * recreation, e.g. when the fragment comes back from the back stack.
     */
    val streamVolume by lazy {
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
    /**
     * getValue throws NoSuchElementException for a key that is absent from
     * SoundModel.modelsByName. Its first read sits inside setupViews' try, so an unknown key takes
     * the same early exit as a failed image load.
     */
    private val soundItem by lazy { SoundModel.modelsByName.getValue(soundKey) }
    /**
     * requireContext makes any read before attach throw; every use here runs from view callbacks.
     */
    private val audioManager by lazy { requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    /**
     * Becomes the slider's valueTo and the value labelled as max; e.g. 15 lets the slider reach
     * 15.
     */
    private val maxVolume by lazy { audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }
    /**
     * Integer division, e.g. a max volume of 15 gives 3 and a max below 5 gives 0.
     */
    private val volumeStep by lazy { maxVolume / 5 }
    val durationOptions by lazy {
        listOf(
            StepAction.Second30, StepAction.Minute1, StepAction.Minute5,
            StepAction.Loop
        )
    }

    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
                // Only volume changes not started by the slider reach the shared view model;
                // whatever the flag was, it is reset to false after each broadcast.
                if (!sharedViewModel.ignoreVolumeChange) {
                    sharedViewModel.onVolumeEvent(VolumeEvent.Changed)
                }
                sharedViewModel.ignoreVolumeChange = false
            }
        }
    }

    override fun setupViews() {
        val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
        // Registration comes before the try, so even when setup returns early, onDestroyView still
        // has a registration to undo.
        requireActivity().registerReceiver(volumeReceiver, filter)
        try {
            // If the image load throws, the screen has nothing valid to show for this key, so it
            // navigates up and skips the rest of the setup.
            Glide.with(this).load(soundItem.image).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivSound)
        } catch (e: Exception) {
            sharedViewModel.refreshState()
            return
        }
        binding.tvTitle.text = requireContext().getString(soundItem.name)
        // When the shown sound is already the current one, the button becomes a disabled Save
        // until a setting changes; otherwise it is an enabled Apply.
        if (soundKey != sharedPrefs.selectedSoundKey) {
            binding.tvApply.text = getString(R.string.all_apply)
            binding.tvApply.isEnabled = true
        } else {
            binding.tvApply.text = getString(R.string.all_save)
            binding.tvApply.isEnabled = false
        }
        // A disabled button shows at half opacity; observeData keeps the same rule when it
        // re-enables the button.
        binding.tvApply.alpha = if (binding.tvApply.isEnabled) 1.0f else 0.5f
        binding.run {
            // valueTo has to be set before value, or a stored volume above the slider's default
            // range would be rejected.
            sliderVolume.valueTo = maxVolume.toFloat()
            // This is a one-time snapshot; later changes reach the views through the state
            // collector in observeData.
            val state = viewModel.state.value

            sliderVolume.value = state.volume.toFloat()
            updateVolumeLabel()
            swFlashMode.isChecked = state.flashEnabled
            tvFlashModeValue.text = state.flashMode.name
            swVibrationMode.isChecked = state.vibrationEnabled
            tvVibrationValue.text = state.vibrationMode.name
            // The labels are cleared first so that exactly one ends up selected after the when
            // below.
            clearSelection()
            // The selection is matched by key rather than identity; a title not in
            // durationOptions gives -1, which falls to the else branch and selects the first
            // option.
            val selected = durationOptions.map { it.key }.indexOf(state.duration.key)
            // durationOptions must keep exactly four entries, one for each duration label; more
            // entries are ignored here and fewer would throw when the fourth label is clicked.
            durationOptions.forEachIndexed { index, stepAction ->
                when (index) {
                    0 -> tvSoundDuration1.text = stepAction.label
                    1 -> tvSoundDuration2.text = stepAction.label
                    2 -> tvSoundDuration3.text = stepAction.label
                    3 -> tvSoundDuration4.text = stepAction.label
                }
            }
            // amount is used both to pick the plural form and as the format argument; only Loop
            // uses a plain string.
            tvDurationValue.text =
                if (state.duration is StepAction.Loop) getString(StepAction.Loop.formatRes)
                else resources.getQuantityString(
                    state.duration.formatRes,
                    state.duration.amount, state.duration.amount
                )
            when (selected) {
                0 -> tvSoundDuration1.isSelected = true
                1 -> tvSoundDuration2.isSelected = true
                2 -> tvSoundDuration3.isSelected = true
                3 -> tvSoundDuration4.isSelected = true
                else -> tvSoundDuration1.isSelected = true
            }
        }
    }

    override fun setupListeners() {
        // Touching the lazy value here captures the music stream volume before any slider change
        // can alter it, so applySystemVolume later compares against the volume the screen opened
        // with.
        streamVolume
        binding.tvDuration.isSelected = true
        binding.tvDurationValue.isSelected = true
        binding.ivLeft.setDebouncedClick {
            handleBack()
        }
        binding.tvApply.setDebouncedClick {
            dismissMuteDialog()
            // The slider's float is truncated to whole stream steps before it reaches the view
            // model.
            viewModel.handle(SoundDetailAction.ApplySound(binding.sliderVolume.value.toInt()))
        }

        binding.run {
            btnPlayOrPauseOnlyIcon.setOnClickListener {
                // The button's selected flag is the only record that a preview is playing;
                // stopPlayback clears it.
                if (btnPlayOrPauseOnlyIcon.isSelected) {
                    stopPlayback()
                } else {
                    btnPlayOrPauseOnlyIcon.isSelected = true
                    // The job is kept so stopPlayback can cancel a play call that is still
                    // starting.
                    pendingJob = viewLifecycleOwner.lifecycleScope.launch {
                        // Plays at the slider's current step; a later slider move changes the
                        // stream, not this argument.
                        mediaPlayerHelper.play(soundItem.linkSound, binding.sliderVolume.value.toInt())
                    }
                    // This runs after the button is marked selected, so at volume 0 the play-state
                    // condition in showMuteWarning passes and the warning can appear.
                    showMuteWarning()
                }
            }
            // Each label maps to durationOptions by position; when the state changes,
            // tvDurationValue follows it through observeData.
            tvSoundDuration1.setOnClickListener {
                clearSelection()
                tvSoundDuration1.isSelected = true
                viewModel.handle(SoundDetailAction.TimeAction(durationOptions[0]))
            }
            tvSoundDuration2.setOnClickListener {
                clearSelection()
                tvSoundDuration2.isSelected = true
                viewModel.handle(SoundDetailAction.TimeAction(durationOptions[1]))
            }
            tvSoundDuration3.setOnClickListener {
                clearSelection()
                tvSoundDuration3.isSelected = true
                viewModel.handle(SoundDetailAction.TimeAction(durationOptions[2]))
            }
            tvSoundDuration4.setOnClickListener {
                clearSelection()
                tvSoundDuration4.isSelected = true
                viewModel.handle(SoundDetailAction.TimeAction(durationOptions[3]))
            }
            sliderVolume.addOnChangeListener { _, value, _ ->
                updateVolumeLabel()
                // The flag tells volumeReceiver that the next volume broadcast comes from this
                // slider, so it skips SharedAction.VolumeChanged; the receiver clears the flag on
                // every volume broadcast, so only one broadcast per set is skipped.
                sharedViewModel.ignoreVolumeChange = true
                // Flag 0 changes the stream without showing the system volume panel or playing a
                // tone.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value.toInt(), 0)
                showMuteWarning()
            }
            swFlashMode.setOnCheckedChangeListener { _, isChecked ->
                viewModel.handle(SoundDetailAction.Setup(isChecked))
            }
            swVibrationMode.setOnCheckedChangeListener { _, isChecked ->
                viewModel.handle(SoundDetailAction.SoundOnScreen(isChecked))
            }
            // Tapping a card toggles its switch, so the change goes through the same checked
            // listener as a direct tap.
            layoutFlashMode.setDebouncedClick {
                swFlashMode.toggle()
            }
            layoutVibrationMode.setDebouncedClick {
                swVibrationMode.toggle()
            }
        }
    }

    override fun observeData() {
        super.observeData()
        // Only the texts and the Apply state are updated here; switches and slider are not reset
        // from state, so they keep what the user set.
        observeFlow(viewModel.state, Lifecycle.State.CREATED) { state ->
            binding.tvFlashModeValue.text = state.flashMode.name
            binding.tvVibrationValue.text = state.vibrationMode.name
            binding.tvDurationValue.text =
                if (state.duration is StepAction.Loop) getString(StepAction.Loop.formatRes)
                else resources.getQuantityString(state.duration.formatRes, state.duration.amount, state.duration.amount)
            // For the sound already applied, Apply is enabled only while the settings differ from
            // the saved ones.
            if (soundKey == sharedPrefs.selectedSoundKey) {
                // Re-evaluated on each emission, so the button follows the latest state rather
                // than staying enabled once set.
                binding.tvApply.isEnabled = viewModel.initialState != state
                binding.tvApply.alpha = if (binding.tvApply.isEnabled) 1f else 0.5f
            }
        }
        // Apply shows the "action_apply_sound" interstitial; when it closes the sound is applied,
        // and both it and the back interstitial then leave the screen.
        collectFlow(viewModel.applyEvent) {
            // Same teardown order as handleBack, so the interstitial starts with the preview
            // stopped, the baseline volume back and the player released.
            stopPlayback()
            applySystemVolume()
            mediaPlayerHelper.release()
            adsController().showInterstitial(requireActivity(), "action_apply_sound")
        }
        // Only Closed events for the two interstitial places act here; other events pass through.
        collectFlow(adsController().adEvents) { event ->
            if (event is AdEvent.Closed && event.placeName == "action_apply_sound") {
                // The reload is emitted from the shared view model's scope, so it outlives this
                // fragment's view.
                viewModel.apply(soundKey)
                // Home re-reads the current sound.
                sharedViewModel.viewModelScope.launch { sharedViewModel.reloadEvent.emit(Unit) }
                sharedViewModel.refreshState()
            } else if (event is AdEvent.Closed && event.placeName == "act_back_sound_detail") {
                sharedViewModel.refreshState()
            }
        }
        // A false from the shared playing flag stops the local preview and resets the play button.
        collectFlow(sharedViewModel.isPlaying) { isPlaying ->
            if (!isPlaying) {
                stopPlayback()
            }
        }
        collectFlow(sharedViewModel.stopTimerEvent) {
            // The end of the shared timer stops the preview the same way a user pause does.
            stopPlayback()
        }
        collectFlow(sharedViewModel.volumeMuteEvent) {
            showMuteWarning()
        }
        // A second collector of the same ad events: a Closed for any place, both interstitials
        // above included, re-runs the mute check.
        collectFlow(adsController().adEvents) {
            // A full-screen ad on top stops the preview; when it closes the mute warning is due
            // again.
            if (it is AdEvent.Shown) stopPlayback()
            if (it is AdEvent.Closed) showMuteWarning()
        }
    }

    /**
     * Order matters: the dialog and playback stop before the system volume is restored and the
     * player released, so no sound plays at the restored level.
     */
    override fun handleBack() {
        dismissMuteDialog()
        stopPlayback()
        applySystemVolume()
        mediaPlayerHelper.release()
        // Leaving with unsaved changes on the current sound first shows VolumeDialog: Save
        // applies them, Don't save leaves through the back interstitial.
        if (soundKey == sharedPrefs.selectedSoundKey && binding.tvApply.isEnabled) {
            // The method returns after showing the dialog, so the back interstitial only comes
            // from its callback. Save goes through performClick and so through the full Apply
            // path, which reads the slider's volume, not the restored stream.
            val dialog = VolumeDialog()
            dialog.onConfirm = {
                dialog.dismiss()
                if (it) binding.tvApply.performClick()
                else adsController().showInterstitial(requireActivity(), "act_back_sound_detail")
            }
            dialog.show(childFragmentManager, VolumeDialog::class.java.name)
            return
        }
        adsController().showInterstitial(requireActivity(), "act_back_sound_detail")
    }

    fun clearSelection() {
        // Leaves all four labels unselected; each caller then selects exactly one.
        binding.tvSoundDuration1.isSelected = false
        binding.tvSoundDuration2.isSelected = false
        binding.tvSoundDuration3.isSelected = false
        binding.tvSoundDuration4.isSelected = false
    }

    fun updateVolumeLabel() {
        // Reads the slider instead of taking a parameter, so it serves both setupViews and the
        // change listener.
        val value = binding.sliderVolume.value.toInt()
        // Slider values are whole stream steps, not percentages; 0 and maxVolume get labels and
        // the rest show the raw step number.
        binding.tvVolumePercent.text = when (value) {
            0 -> getString(R.string.all_off)
            maxVolume -> getString(R.string.all_max)
            else -> value.toString()
        }
        binding.sliderVolume.value.toInt().toString()
        // Selected state marks any audible volume, for styling.
        binding.tvVolumePercent.isSelected = value > 0
    }

    fun stopPlayback() {
        // Cancelling the pending start comes before pausing, so a start that has not finished
        // cannot resume audio after the stop.
        pendingJob?.cancel(null)
        // Paused rather than stopped; releasing is left to onStop, handleBack and the apply path.
        if (mediaPlayerHelper.mediaPlayer?.isPlaying == true) {
            mediaPlayerHelper.mediaPlayer?.pause()
        }
        playerSupport().stopPattern()
        val ripple = binding.rippleBackground
        // The ripple is ended and its flag cleared by hand so the next play starts it fresh.
        if (ripple.isRunning) {
            ripple.animatorSet.end()
            ripple.isRunning = false
        }
        // The button is reset last, so a tap after stopPlayback starts a fresh preview.
        binding.btnPlayOrPauseOnlyIcon.isSelected = false
    }

    fun dismissMuteDialog() {
        val mutDialog =
            childFragmentManager.findFragmentByTag(MessageDialog::class.java.name)
        if (mutDialog != null) {
            // Committed with allowStateLoss set to true, so removal still goes through when called
            // after the state has been saved, such as from onDestroyView.
            childFragmentManager.commit(true) {
                remove(mutDialog)
            }
        }
        // Cleared even when no dialog was found, so the next zero-volume event can show the
        // warning again.
        muteDialogShown = false
    }

    fun applySystemVolume() {
        // Only restores when the slider ended at least 4 steps above the volume captured on first
        // access of streamVolume; e.g. captured 5, slider 9 restores 5, slider 8 leaves the stream
        // at 8. The second check is implied by the first.
        if (binding.sliderVolume.value.toInt() - streamVolume >= 4 && binding.sliderVolume.value.toInt() != streamVolume) {
            // Only when the stream really differs from the baseline is the ignore flag raised,
            // just before the set, so volumeReceiver treats the resulting broadcast as the
            // screen's own. FLAG_PLAY_SOUND makes the system play its volume tone.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != streamVolume) {
                sharedViewModel.ignoreVolumeChange = true
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    streamVolume,
                    AudioManager.FLAG_PLAY_SOUND)
            }
        }
    }

    fun showMuteWarning() {
        // Exactly 0 counts as muted; any other value removes an open warning and re-arms it.
        if (binding.sliderVolume.value == 0f) {

            val mutDialog = childFragmentManager.findFragmentByTag(MessageDialog::class.java.name)
            // The warning shows once per visible period: not while one is attached, not while the
            // slider is being dragged, and only if the play button is hidden or already in the
            // playing state.
            if (mutDialog == null && !muteDialogShown && !binding.sliderVolume.isPressed && (binding.btnPlayOrPauseOnlyIcon.visibility != View.VISIBLE || binding.btnPlayOrPauseOnlyIcon.isSelected)) {
                // Set before show() because the dialog is only found by tag after the transaction
                // runs, so a second call in the same frame would otherwise add a duplicate.
                muteDialogShown = true
                // Shown on the child manager under the class-name tag, which is the tag
                // dismissMuteDialog and the checks above look up.
                MessageDialog.newInstance(
                    getString(R.string.sound_detail_message_dialog_volume_mute_title),
                    getString(R.string.sound_detail_message_dialog_volume_mute_description),
                ).show(childFragmentManager, MessageDialog::class.java.name)
            }
        } else {
            dismissMuteDialog()
        }
    }

    /**
     * These place names must match the ones preloaded below.
     */
    override fun showAds() {
        adsController().showBannerNative(requireActivity(), binding.layoutBannerNative, "sound_detail_bottom")
        adsController().showBannerNative(requireActivity(), binding.layoutBannerNativeInline, "sound_detail_v2_inline")
    }

    /**
     * Warms up both natives that showAds uses and the interstitials for leaving and applying,
     * under the same place names the shows use.
     */
    override fun preloadAds() {
        adsController().preloadNative(requireActivity(), "sound_detail_bottom")
        adsController().preloadNative(requireActivity(), "sound_detail_v2_inline")
        adsController().preloadInterstitial(requireActivity(), "act_back_sound_detail")
        adsController().preloadInterstitial(requireActivity(), "action_apply_sound")
    }

    /**
     * Top inset pads only the toolbar; the side and bottom insets pad the root. Returning CONSUMED
     * stops child views from getting the insets again.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // inset type mask
        val insets = windowInsets.getInsets(655)
        // Only the named sides change, so the toolbar keeps its start, end and bottom padding.
        binding.layoutToolbar.updatePaddingRelative(top = insets.top)
        binding.root.updatePaddingRelative(start = insets.left,
            end = insets.right,
            bottom = insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in setupViews, which runs once per view, so each view
        // unregisters exactly once.
        requireActivity().unregisterReceiver(volumeReceiver)
        dismissMuteDialog()
    }

    /**
     * Playback stops and the player is released whenever the fragment leaves the screen, not only
     * on back.
     */
    override fun onStop() {
        super.onStop()

        stopPlayback()
        mediaPlayerHelper.release()
    }
}
