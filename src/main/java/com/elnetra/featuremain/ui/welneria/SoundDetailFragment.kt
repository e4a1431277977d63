/*
 * Runs the detail screen for one sound, where the user previews playback with a chosen volume,
 * duration, flash and vibration pattern, then applies or saves those settings while native and
 * interstitial ads are shown around it. setupViews wires the controls into PlayerViewModel
 * updates. observeData mirrors that state into the labels and the Apply button, and reacts to
 * play, completion, volume and ad events shared through the activity-scoped MainViewModel.
 * refreshUi fills the views from the current state and registers a volume receiver, which
 * onDestroyView unregisters. startPlayback and stopPlayback keep both play buttons, the ripple,
 * the media player, the flash and vibration pattern and the auto-stop job in step, and the volume
 * captured when the screen opens is later used to reset the system music stream.
 */
package com.elnetra.featuremain.ui.welneria

import app.ads.AdEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentSoundDetailBinding
import com.elnetra.featuremain.ui.FeatureMainViewModel as MainViewModel
import app.screen2.FragmentArgumentDelegate as FragmentArgument
import common.PlayerType as SoundPlayerType
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.MessageDialog
import dialog.ConfirmDialog as SaveChangesDialog
import dialog.FlashModeDialog
import dialog.VibrationModeDialog
import volume.VolumeEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.media.MediaPlayerController as MediaPlayerHelper
import app.granularity.TimeGranularity as DurationOption
import M6.SoundModel
import screenconfig.PlayedButtonStyle as ModeTypePlayer
import screenconfig.SoundDetailScreenConfig as PlayerConfig
import welneria.SoundDetailViewModel as PlayerViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.makeGone as hidden
import app.ui.setClickAction as onClickDebounce
import app.ui.makeVisible as showed
import kotlinx.coroutines.flow.filterIsInstance
import javax.inject.Inject

/**
 * Screen for the sound named by soundKey, bound to FragmentSoundDetailBinding and paired with the
 * activity-wide MainViewModel through the generic base.
 */
@AndroidEntryPoint(BaseFragment::class)
class SoundDetailFragment : Hilt_SoundDetailFragment<FragmentSoundDetailBinding, MainViewModel>(
    R.layout.fragment_sound_detail
) {

    companion object {
        /**
         * Callers should create the screen through this factory, so that soundKey is set before
         * refreshUi resolves soundInfo by it.
         */
        fun newInstance(soundKey: String) = SoundDetailFragment().apply { this.soundKey = soundKey }
    }

    /**
     * Injected player: startPlayback calls play, stopPlayback pauses it, and onStop and
     * onBackPressed release it.
     */
    @Inject
    lateinit var mediaPlayerHelper: MediaPlayerHelper

    /**
     * Auto-stop timer of the current preview. It is replaced on each start and cancelled by
     * stopPlayback.
     */
    private var playbackJob: Job? = null

    /**
     * Read from the fragment arguments and used as the lookup key for soundInfo and for comparison
     * with the saved selectedSoundKey.
     */
    var soundKey: String by FragmentArgument()

    /**
     * Set when the mute warning is shown and cleared by dismissMuteDialog, so the warning appears
     * at most once each time the slider reaches zero.
     */
    private var muteDialogShown: Boolean = false

    /**
     * Fragment-scoped settings for this sound: the state flow, the saved initialState, the
     * duration options and the apply action.
     */
    val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Tells the base screen which player type it hosts.
     */
    override val soundPlayerType: SoundPlayerType
        get() = SoundPlayerType.SOUND_PLAYER

    /**
     * Activity-scoped, so play, completion, volume and reload events and the ignoreVolumeChange
     * flag are shared with the other screens of the same activity.
     */
    override val viewModel: MainViewModel by activityViewModels()

    /**
     * Resolved on first access, so SoundModel must know soundKey by the time refreshUi runs.
     */
    private val soundInfo by lazy { SoundModel.modelsByName.getValue(soundKey) }
    /**
     * Looked up from the activity on first use and reused for every read and write of the music
     * stream.
     */
    private val audioManager by lazy { requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    /**
     * Top of the music stream's range. It is the slider's upper bound and the value labelled as
     * max.
     */
    private val maxVolume: Int by lazy { audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }
    /**
     * Read once from remote config. refreshUi uses its play button style to pick which button is
     * visible.
     */
    private val playerConfig: PlayerConfig by lazy { remoteConfig.getConfigSoundDetailScreen() }
    /**
     * Cached from the view model. Duration chip n uses the option at index n minus one.
     */
    val durationOptions: List<DurationOption> by lazy { playerViewModel.durationOptions }

    // System volume at the time the screen was opened
    val initialVolume: Int by lazy { audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) }

    /**
     * Cleared only when syncStreamVolume writes the stream.
     */
    private var shouldRestoreVolume: Boolean = true

    /**
     * View binding resolved from the fragment's view through the generated binding's bind
     * function.
     */
    override val binding: FragmentSoundDetailBinding by viewBinding(ViewBindingFactory()::bind)

    /**
     * Fills the two native banner containers by place key. The Loaded and Failed collectors in
     * observeData show and hide the same containers by those keys.
     */
    override fun loadAds() {
        adController.showBannerNative(requireActivity(), binding.layoutBannerNative, "sound_detail_bottom")
        adController.showBannerNative(requireActivity(), binding.layoutBannerNativeInline, "sound_detail_inline")
    }

    /**
     * Preloads both native slots and both interstitial keys that the Apply and Back paths later
     * pass to resolveBeforeNavigation.
     */
    override fun preloadAds() {
        adController.preloadNative(requireActivity(), "sound_detail_bottom")
        adController.preloadNative(requireActivity(), "sound_detail_inline")
        adController.preloadInterstitial(requireActivity(), "act_back_sound_detail")
        adController.preloadInterstitial(requireActivity(), "action_apply_sound")
    }

    /**
     * Gives the toolbar the top system inset and the root view the side and bottom insets, so
     * content stays clear of system bars.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Combined inset type mask
        val systemInsets = insets.getInsets(655)

        // Only the toolbar's top padding changes. Its start, end and bottom padding keep their
        // layout values.
        binding.layoutToolbar.setPaddingRelative(
            binding.layoutToolbar.paddingStart,
            systemInsets.top, binding.layoutToolbar.paddingEnd,
            binding.layoutToolbar.paddingBottom
        )

        // The top padding is left as is, because the toolbar already absorbs the top inset.
        val currentPadding = binding.root.paddingTop
        binding.root.setPaddingRelative(
            systemInsets.left,
            currentPadding,
            systemInsets.right,
            systemInsets.bottom
        )
        // Consumed here, so child views don't apply the same insets a second time.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Wires every control. It runs before refreshUi fills the views, so listeners already exist
     * when values are set there.
     */
    override fun setupViews() {
        // Captures the system volume before any change is made
        initialVolume

        binding.tvDuration.isSelected = true
        binding.tvDurationValue.isSelected = true

        binding.ivLeft.onClickDebounce {
            onBackPressed()
        }
        // Apply first resolves the apply interstitial and runs its block only after the ad step is
        // handled.
        binding.tvApply.onClickDebounce {
            // Playback stops before the settings are applied, so the preview does not keep running
            // after the new sound becomes current.
            resolveBeforeNavigation(
                key = "action_apply_sound",
                onAdHandled = {
                    stopPlayback()
                    playerViewModel.apply(soundKey)
                    // Home re-reads the current sound.
                    viewModel.viewModelScope.launch { viewModel.reloadEvent.emit(Unit) }
                    syncStreamVolume()
                }
            )
        }

        // Both play buttons share the same toggle. A button's isSelected flag stands for the
        // playing state, and start and stop set it on both.
        binding.btnPlayOrPauseWithText.setOnClickListener {
            if (binding.btnPlayOrPauseWithText.isSelected) {
                stopPlayback()
            } else {
                startPlayback()
            }
        }
        // Same toggle as the text button, for the icon-only style.
        binding.btnPlayOrPauseOnlyIcon.setOnClickListener {
            if (binding.btnPlayOrPauseOnlyIcon.isSelected) {
                stopPlayback()
            } else {
                startPlayback()
            }
        }
        // Each chip clears the others, marks itself, pushes its option into the view model and
        // rewrites the value label.
        binding.tvSoundDuration1.setOnClickListener {
            clearDurationSelection()
            binding.tvSoundDuration1.isSelected = true
            // Requires at least four duration options. A shorter list throws
            // IndexOutOfBoundsException on the missing chip.
            val durationOption = durationOptions[0]
            playerViewModel.updateDurationOption(durationOption)

            // A Loop option shows its fixed string. Any other option picks a plural form by amount
            // and fills in that amount, so an amount of 5 gives the plural text with 5 in it.
            binding.tvDurationValue.text = if (durationOption is DurationOption.Loop) getString(durationOption.formatRes) else resources.getQuantityString(
                durationOption.formatRes,
                durationOption.amount,
                durationOption.amount
            )
        }
        // Same as the first chip, with the option at index 1.
        binding.tvSoundDuration2.setOnClickListener {
            clearDurationSelection()
            binding.tvSoundDuration2.isSelected = true
            val durationOption = durationOptions[1]
            playerViewModel.updateDurationOption(durationOption)

            binding.tvDurationValue.text = if (durationOption is DurationOption.Loop) getString(durationOption.formatRes) else resources.getQuantityString(
                durationOption.formatRes,
                durationOption.amount,
                durationOption.amount
            )
        }
        // Same as the first chip, with the option at index 2.
        binding.tvSoundDuration3.setOnClickListener {
            clearDurationSelection()
            binding.tvSoundDuration3.isSelected = true
            val durationOption = durationOptions[2]
            playerViewModel.updateDurationOption(durationOption)

            binding.tvDurationValue.text = if (durationOption is DurationOption.Loop) getString(durationOption.formatRes) else resources.getQuantityString(
                durationOption.formatRes,
                durationOption.amount,
                durationOption.amount
            )
        }
        // Same as the first chip, with the option at index 3.
        binding.tvSoundDuration4.setOnClickListener {
            clearDurationSelection()
            binding.tvSoundDuration4.isSelected = true
            val durationOption = durationOptions[3]
            playerViewModel.updateDurationOption(durationOption)

            binding.tvDurationValue.text = if (durationOption is DurationOption.Loop) getString(durationOption.formatRes) else resources.getQuantityString(
                durationOption.formatRes,
                durationOption.amount,
                durationOption.amount
            )
        }

        // The fromUser flag is ignored, so this also runs when refreshUi sets the slider's value
        // in code, not only when the user drags it.
        binding.sliderVolume.addOnChangeListener { _, value, _ ->
            playerViewModel.updateVolume(value.toInt())
            // Only update system volume for current sound
            if (soundKey == preferences.selectedSoundKey) {
                syncStreamVolume()
            }
            // The label and the mute warning are refreshed after every change, whichever sound
            // this is.
            updateVolumeLabel()
            // Shows the mute warning at zero and removes it at any other value.
            showMuteWarningIfNeeded()
        }

        // The switches only toggle the enabled flags. The modes themselves are picked in the
        // dialogs opened from the rows below.
        binding.swFlashMode.setOnCheckedChangeListener { _, isChecked ->
            playerViewModel.updateFlash(isChecked)
        }
        binding.swVibrationMode.setOnCheckedChangeListener { _, isChecked ->
            playerViewModel.updateVibration(isChecked)
        }
        // Opening either mode dialog stops the preview first.
        binding.layoutFlashMode.onClickDebounce {
            openRouterFlash()
        }
        binding.layoutVibrationMode.onClickDebounce {
            openRouterVibration()
        }
    }

    /**
     * Collectors are set up after the base class's own observers.
     */
    override fun observeData() {
        super.observeData()
        // Each state emission rewrites the mode names, whichever sound this screen shows.
        observeFlow(playerViewModel.state, Lifecycle.State.CREATED) { playerState ->
            binding.tvFlashModeValue.text = playerState.flashMode.name
            binding.tvVibrationValue.text = playerState.vibrationMode.name
            // For the sound already applied, Apply is enabled only while the settings differ from
            // the saved ones.
            if (soundKey == preferences.selectedSoundKey) {
                // Enabled while the emitted state is not equal to initialState, so changing a
                // setting and then changing it back disables Apply again.
                binding.tvApply.isEnabled = playerViewModel.initialState != playerState
                binding.tvApply.alpha = if (binding.tvApply.isEnabled) 1f else 0.5f
            }
        }
        // Volume events from the shared view model resync the stream unless the event was flagged
        // to be ignored.
        collectFlow(viewModel.volumeEventSource) {
            if (!viewModel.ignoreVolumeChange) {
                syncStreamVolume()
            }
            // Cleared here as well as in the receiver, so the next event is acted on even if this
            // one was skipped.
            viewModel.ignoreVolumeChange = false
        }
        collectFlow(viewModel.playSoundEvent) {
            // A play request for another sound stops this screen's playback, so only one sound
            // plays at a time.
            if (it.id == soundKey) {
                startPlayback()
            } else {
                stopPlayback()
            }
        }
        collectFlow(viewModel.soundCompleteEvent) {
            // Only stop if it's a different sound than ours
            if (it.id != soundKey) {
                // A completion event for this screen's own sound leaves the buttons and effects as
                // they are.
                stopPlayback()
            }
        }
        collectFlow(adController.adEvents.filterIsInstance<AdEvent.Failed>()) {
            // Each ad slot's container is hidden or shown independently, according to its own key.
            if (it.placeName == "sound_detail_bottom") {
                binding.layoutBannerNative.hidden()
            } else if (it.placeName == "sound_detail_inline") {
                binding.layoutBannerNativeInline.hidden()
            }
        }
        // A loaded ad reveals only the container whose place key matches.
        collectFlow(adController.adEvents.filterIsInstance<AdEvent.Loaded>()) {
            if (it.placeName == "sound_detail_bottom") {
                binding.layoutBannerNative.showed()
            } else if (it.placeName == "sound_detail_inline") {
                binding.layoutBannerNativeInline.showed()
            }
        }
    }

    /**
     * Fills the screen from playerConfig, soundInfo and the current player state, and registers
     * the volume receiver.
     */
    override fun refreshUi() {
        // Exactly one play button is visible per mode. Both are kept selected in sync by start and
        // stop.
        when (playerConfig.ctaPlayPauseStyle) {
            ModeTypePlayer.PlayedBottomButtonTriangleCircleDefault -> {
                binding.btnPlayOrPauseWithText.hidden()
                binding.btnPlayOrPauseOnlyIcon.showed()
            }

            ModeTypePlayer.Alternative -> {
                binding.btnPlayOrPauseWithText.showed()
                binding.btnPlayOrPauseOnlyIcon.hidden()
            }
        }

        // The receiver listens on the activity for the system's volume-change broadcast and
        // forwards each one to MainViewModel.
        val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
        requireActivity().registerReceiver(volumeReceiver, filter)

        // On a thumbnail load failure this returns early, leaving the title, Apply button, slider
        // and duration chips unset. The volume receiver is already registered at that point.
        try {
            // Loads the sound's image with full disk caching into the header image view.
            Glide.with(this)
                .load(soundInfo.image)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivSound)
        } catch (exception: Exception) {
            // Asks the shared view model to refresh its state before leaving the rest of the
            // screen unfilled.
            viewModel.refreshState()
            return
        }

        // soundInfo is first resolved here or in the image load above, so soundKey must already
        // match a SoundModel entry.
        binding.tvTitle.text = requireContext().getString(soundInfo.name)
        // A sound other than the selected one gets an always-enabled Apply. The selected sound
        // gets Save, disabled until observeData sees a changed state.
        val isCurrentSound = soundKey == preferences.selectedSoundKey
        if (!isCurrentSound) {
            binding.tvApply.text = getString(R.string.all_apply)
            binding.tvApply.isEnabled = true
        } else {
            binding.tvApply.text = getString(R.string.all_save)
            binding.tvApply.isEnabled = false
        }
        // A disabled Apply button is dimmed to half opacity.
        binding.tvApply.alpha = if (binding.tvApply.isEnabled) 1f else 0.5f

        // The upper bound is set before the value, because the slider rejects a value outside
        // valueFrom..valueTo.
        binding.sliderVolume.valueTo = maxVolume.toFloat()
        // Setup initial sound state
        playerViewModel.state.value.let { state ->
            binding.sliderVolume.value = state.volume.toFloat()
            // Runs after the slider value is set, so the label reads the new value.
            updateVolumeLabel()
            binding.swFlashMode.isChecked = state.flashEnabled
            binding.tvFlashModeValue.text = state.flashMode.name
            binding.swVibrationMode.isChecked = state.vibrationEnabled
            binding.tvVibrationValue.text = state.vibrationMode.name
            // All chips are cleared before exactly one is marked below.
            clearDurationSelection()

            // Keys are compared rather than objects. For keys a, b, c and d and a saved duration
            // key of c, the index is 2 and the third chip is selected.
            val labels = durationOptions.map { it.key }
            val selectedDurationIndex =
                labels.indexOf(state.duration.key)
            // Only the first four options get a chip. Any extra options have no view and are
            // ignored.
            durationOptions.forEachIndexed { index, durationOption ->
                when (index) {
                    0 -> binding.tvSoundDuration1.text = durationOption.label
                    1 -> binding.tvSoundDuration2.text = durationOption.label
                    2 -> binding.tvSoundDuration3.text = durationOption.label
                    3 -> binding.tvSoundDuration4.text = durationOption.label
                }
            }
            // A Loop duration has no plural quantity, so its fixed title is shown instead.
            binding.tvDurationValue.text = if (state.duration is DurationOption.Loop) {
                // Loop uses its own fixed string resource, with no quantity.
                getString(DurationOption.Loop.formatRes)
            } else {
                // The amount is passed twice: once to choose the plural form and once as the value
                // written into it.
                resources.getQuantityString(
                    state.duration.formatRes,
                    state.duration.amount,
                    state.duration.amount
                )
            }
            // Index -1 (a Loop option or an id not in the list) falls back to highlighting the
            // first chip.
            when (selectedDurationIndex) {
                0 -> binding.tvSoundDuration1.isSelected = true
                1 -> binding.tvSoundDuration2.isSelected = true
                2 -> binding.tvSoundDuration3.isSelected = true
                3 -> binding.tvSoundDuration4.isSelected = true
                else -> binding.tvSoundDuration1.isSelected = true
            }
        }
    }

    /**
     * Order matters: the buttons switch to the playing look and the ignore flag is set before the
     * player starts, then effects and the timer start from the same state snapshot.
     */
    private fun startPlayback() {
        showMuteWarningIfNeeded()
        // Starts the animated ripple behind the play control.
        binding.rippleBackground.start()
        binding.btnPlayOrPauseOnlyIcon.isSelected = true
        binding.btnPlayOrPauseWithText.isSelected = true
        binding.btnPlayOrPauseWithText.text =
            requireContext().getString(
                R.string.all_pause
            )
        // Set before play() so the volume broadcast it may trigger is skipped once. Both the
        // receiver and the volumeEvent collector clear the flag after any event, so it suppresses
        // exactly one.
        viewModel.ignoreVolumeChange = true
        // Plays the sound's link at the slider's current volume.
        mediaPlayerHelper.play(
            soundInfo.linkSound,
            binding.sliderVolume.value.toInt()
        )
        // A single snapshot supplies the flash, vibration and duration, so a later state change
        // does not alter this run.
        val playerState = playerViewModel.state.value
        // A disabled effect is passed as null, so the pattern runs only the enabled effects.
        val flashOption = if (playerState.flashEnabled) {
            playerState.flashMode
        } else {
            null
        }
        // Same rule for vibration: null while vibration is switched off.
        val vibrationOption = if (playerState.vibrationEnabled) {
            playerState.vibrationMode
        } else {
            null
        }

        effectController.startPattern(flashOption, vibrationOption, -1)
        // Auto-stop timer for the chosen duration. It is tied to the view lifecycle, so it dies
        // with the view, and stopPlayback cancels it when the user stops early.
        playbackJob = viewLifecycleOwner.lifecycleScope.launch {
            // Waits for the chosen duration, in milliseconds, before ending the preview.
            delay(playerState.duration.durationMillis)
            // Ends the preview through the same path as a manual stop, so the buttons and the
            // ripple reset too.
            stopPlayback()
        }
    }

    /**
     * Can run when nothing is playing: every step is a pause, stop or state reset, and it is
     * called from many paths, including back, dialogs and other sounds' events.
     */
    private fun stopPlayback() {
        // Cancelling the timer keeps an old job from stopping a preview started later.
        playbackJob?.cancel()
        val helper = mediaPlayerHelper
        // Pause is called only while the player is playing. A null player or a stopped player is
        // skipped.
        if (helper.mediaPlayer?.isPlaying == true) {
            helper.mediaPlayer?.pause()
        }
        // Effects and the ripple stop even when the player was not playing.
        effectController.stopPattern()
        binding.rippleBackground.stop()
        binding.btnPlayOrPauseOnlyIcon.isSelected = false
        binding.btnPlayOrPauseWithText.isSelected = false
        binding.btnPlayOrPauseWithText.text =
            requireContext().getString(
                R.string.all_play
            )
    }

    /**
     * Leaving the foreground stops the preview and releases the player.
     */
    override fun onStop() {
        super.onStop()
        // The player is released whenever the screen stops. startPlayback calls play() again
        // afterwards rather than resuming.
        stopPlayback()
        mediaPlayerHelper.release()
    }

    /**
     * Also removes any mute dialog left attached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in refreshUi.
        requireActivity().unregisterReceiver(volumeReceiver)
        dismissMuteDialog()
    }

    /**
     * Back first silences everything, then either asks about unsaved changes or leaves through the
     * back interstitial.
     */
    override fun onBackPressed() {
        // Playback is stopped, the volume synced and the player released before either branch, so
        // nothing keeps playing behind the dialog or after leaving.
        dismissMuteDialog()
        stopPlayback()
        syncStreamVolume()
        mediaPlayerHelper.release()

        // If this sound is already applied and unsaved changes exist, the save dialog is shown and
        // the back ad is skipped. Save replays the Apply click; Don't save leaves through the back
        // ad.
        if (soundKey == preferences.selectedSoundKey && binding.tvApply.isEnabled) {
            // The dialog reports true for save and false for discard.
            val dialog = SaveChangesDialog()
            dialog.onConfirm = {
                dialog.dismiss()
                if (it) binding.tvApply.performClick()
                else resolveBeforeNavigation(key = "act_back_sound_detail", onAdHandled = {})
            }
            // Tagged by class name and shown as a child of this fragment.
            dialog.show(childFragmentManager, SaveChangesDialog::class.java.name)
            return
        }

        loadAds()
        // Leaving is handed to the ad step with an empty block, so navigation itself is handled by
        // resolveBeforeNavigation.
        resolveBeforeNavigation(key = "act_back_sound_detail", onAdHandled = {})
    }

    /**
     * Example: in the icon-only style, while playing at volume 0, the icon button is visible and
     * selected and the text button is hidden. Both button checks pass, so the dialog shows unless
     * the slider is still pressed.
     */
    private fun showMuteWarningIfNeeded() {
        if (binding.sliderVolume.value == 0f) {
            // The dialog appears only if no MessageDialog is attached, it wasn't already shown,
            // the slider isn't being dragged, and neither visible play button is in the paused
            // state. A hidden button never blocks it.
            if (childFragmentManager.findFragmentByTag(MessageDialog::class.java.name) == null
                && muteDialogShown.not()
                // check all handle user drag the sb_volume
                && binding.sliderVolume.isPressed.not()
                && binding.btnPlayOrPauseOnlyIcon.isVisible.and(binding.btnPlayOrPauseOnlyIcon.isSelected.not())
                    .not()
                && binding.btnPlayOrPauseWithText.isVisible.and(binding.btnPlayOrPauseWithText.isSelected.not())
                    .not()
            ) {
                // Flagged before show() so that repeated slider callbacks at 0 don't stack several
                // dialogs.
                muteDialogShown = true
                // Title and description come from string resources, and the tag is the class name
                // that findFragmentByTag checks above.
                MessageDialog.newInstance(
                    getString(R.string.sound_detail_message_dialog_volume_mute_title),
                    getString(R.string.sound_detail_message_dialog_volume_mute_description)
                ).show(childFragmentManager, MessageDialog::class.java.name)
            }
        } else {
            // A non-zero volume removes the warning and resets the flag, so the next drop to zero
            // can warn again.
            dismissMuteDialog()
        }
    }

    /**
     * Removes the mute dialog by its tag if attached.
     */
    fun dismissMuteDialog() {
        childFragmentManager.findFragmentByTag(MessageDialog::class.java.name)?.let {
            // allowStateLoss lets this run from onDestroyView or back handling after the instance
            // state may already be saved.
            childFragmentManager.commit(allowStateLoss = true) {
                remove(it)
            }
        }
        // The flag is reset even when no dialog was found.
        muteDialogShown = false
    }

    /**
     * Stops the preview so that the dialog, which is given the same effect controller, does not
     * overlap with a running pattern.
     */
    private fun openRouterFlash() {
        stopPlayback()
        val setting = playerViewModel.state.value
        FlashModeDialog().apply {
            flashHelper = effectController
            // A picked mode goes straight into the view model, and the state collector then
            // updates the label.
            onModeSelected = { playerViewModel.updateFlashMode(it) }
            selectedFlashMode = setting.flashMode
            // The vibration mode is passed only while vibration is enabled, so the dialog can
            // combine it with the flash preview.
            if (setting.vibrationEnabled) {
                selectedVibrationMode = setting.vibrationMode
            }
        }.show(childFragmentManager, FlashModeDialog::class.java.name)
    }

    /**
     * Mirror of openRouterFlash for vibration, passing the flash mode only while flash is enabled.
     */
    private fun openRouterVibration() {
        stopPlayback()
        val setting = playerViewModel.state.value
        VibrationModeDialog().apply {
            flashHelper = effectController
            onModeSelected = { playerViewModel.updateVibrationMode(it) }
            selectedVibrationMode = setting.vibrationMode
            if (setting.flashEnabled) {
                selectedFlashMode = setting.flashMode
            }
        }.show(childFragmentManager, VibrationModeDialog::class.java.name)
    }

    /**
     * Unmarks all four chips before one is selected.
     */
    private fun clearDurationSelection() {
        binding.tvSoundDuration1.isSelected = false
        binding.tvSoundDuration2.isSelected = false
        binding.tvSoundDuration3.isSelected = false
        binding.tvSoundDuration4.isSelected = false
    }

    private fun syncStreamVolume() {
        // Resets the system stream only when the slider is at least 4 steps above the volume
        // captured on open. For example, with an initial volume of 5, a slider value of 9 restores
        // the stream to 5, but 8 leaves it alone. The stream is only written when it actually
        // differs from the initial value.
        if (binding.sliderVolume.value.toInt() - initialVolume >= 4
            && binding.sliderVolume.value.toInt() != initialVolume
        ) {
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != initialVolume) {
                shouldRestoreVolume = false
                // FLAG_PLAY_SOUND plays the system's volume feedback tone. If the broadcast this
                // causes leads back here, the stream already equals initialVolume, so the check
                // above skips a second write.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    initialVolume,
                    AudioManager.FLAG_PLAY_SOUND
                )
            }
        }
    }

    /**
     * Labels 0 as off and maxVolume as max, and shows any other value as its number.
     */
    private fun updateVolumeLabel() {
        val value = binding.sliderVolume.value.toInt()
        binding.tvVolumePercent.text = when (value) {
            // Zero is matched before maxVolume, so it reads as off even if the maximum is 0.
            0 -> getString(R.string.all_off)
            maxVolume -> getString(R.string.all_max)
            else -> "$value"
        }
        "${binding.sliderVolume.value.toInt()}".let {
            // Above zero the label is marked selected, and at zero it is not.
            binding.tvVolumePercent.isSelected = value > 0
        }
    }

    /**
     * Kept as a single instance so the object registered in refreshUi is the same one unregistered
     * in onDestroyView.
     */
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
                if (!viewModel.ignoreVolumeChange) {
                    // Forwards the change as VolumeEvent.Changed to the shared view model.
                    viewModel.onVolumeEvent(VolumeEvent.Changed)
                }
                // Cleared on every volume broadcast, whether or not it was suppressed, so a single
                // set of the flag never hides more than one change.
                viewModel.ignoreVolumeChange = false
            }
        }
    }
}
