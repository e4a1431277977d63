/*
 * A click listener for a SoundDetailFragment whose mode, fixed at construction, chooses the
 * behaviour. Modes 0 and 1 toggle playback. Modes 2, 3 and 4, and any other value, pick the first,
 * second, third or fourth duration option in turn. A duration click always stops playback and
 * reports a user interaction. Only when the options list is long enough does it then clear the
 * selection, mark the matching durationOne to durationFour view as selected, and send that
 * option's key to the player view model.
 */
package app.featuremain.welneria;

import android.media.MediaPlayer;
import android.view.View;

import com.elnetra.featuremain.ui.welneria.SoundDetailFragment;

import app.granularity.TimeGranularity;

import java.util.Collection;

public final class SoundItemClickListener implements View.OnClickListener {
    public final SoundDetailFragment fragment;
    /**
     * Selects the branch in onClick; any value outside 0 to 4, including a negative one, falls to
     * the default branch, which drives the fourth duration view.
     */
    public final int mode;

    public SoundItemClickListener(SoundDetailFragment soundDetailFragment, int i) {
        this.mode = i;
        this.fragment = soundDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        SoundDetailFragment soundDetailFragment = this.fragment;
        switch (this.mode) {
            case 0:
                SoundDetailFragment.Companion companion = SoundDetailFragment.companion;
                // A null player counts as not playing, so a click before any player exists starts
                // playback; a player that is currently playing is stopped instead.
                MediaPlayer mediaPlayer = soundDetailFragment.getMediaPlayerHelper().player;
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    soundDetailFragment.startPlayback();
                    break;
                } else {
                    soundDetailFragment.stopPlayback();
                    break;
                }
            case 1:
                SoundDetailFragment.Companion companion2 = SoundDetailFragment.companion;
                // Uses the same toggle rule as mode 0.
                MediaPlayer mediaPlayer2 = soundDetailFragment.getMediaPlayerHelper().player;
                if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
                    soundDetailFragment.startPlayback();
                    break;
                } else {
                    soundDetailFragment.stopPlayback();
                    break;
                }
            case 2:
                SoundDetailFragment.Companion companion3 = SoundDetailFragment.companion;
                // Stopping and reporting happen before the size guard, so a click with no options
                // still halts sound and counts as an interaction.
                soundDetailFragment.stopPlayback();
                soundDetailFragment.getInteractionHandler().onUserInteraction();
                // Guards get(0): with an empty options list, no view is selected and no setting
                // changes.
                if (!((Collection) soundDetailFragment.getDurationOptions()).isEmpty()) {
                    soundDetailFragment.clearDurationSelection();
                    soundDetailFragment.getBinding8().durationOne.setSelected(true);
                    // Under Kotlin's default-argument mask, 61 is binary 111101, so only bit 1 is
                    // clear; only the second parameter, the option key, is passed and all others
                    // take their defaults.
                    SoundDetailViewModel.updateSetting$default(soundDetailFragment.getPlayerViewModel(), null, ((TimeGranularity) soundDetailFragment.getDurationOptions().get(0)).getKey(), null, null, null, null, 61);
                    break;
                }
                break;
            case 3:
                SoundDetailFragment.Companion companion4 = SoundDetailFragment.companion;
                soundDetailFragment.stopPlayback();
                soundDetailFragment.getInteractionHandler().onUserInteraction();
                // The size() > 1 check guards get(1); for example, with one option the click only
                // stops playback and reports the interaction.
                if (soundDetailFragment.getDurationOptions().size() > 1) {
                    soundDetailFragment.clearDurationSelection();
                    soundDetailFragment.getBinding8().durationTwo.setSelected(true);
                    SoundDetailViewModel.updateSetting$default(soundDetailFragment.getPlayerViewModel(), null, ((TimeGranularity) soundDetailFragment.getDurationOptions().get(1)).getKey(), null, null, null, null, 61);
                    break;
                }
                break;
            case 4:
                SoundDetailFragment.Companion companion5 = SoundDetailFragment.companion;
                soundDetailFragment.stopPlayback();
                soundDetailFragment.getInteractionHandler().onUserInteraction();
                // The size() > 2 check guards get(2) in the same way.
                if (soundDetailFragment.getDurationOptions().size() > 2) {
                    soundDetailFragment.clearDurationSelection();
                    soundDetailFragment.getBinding8().durationThree.setSelected(true);
                    SoundDetailViewModel.updateSetting$default(soundDetailFragment.getPlayerViewModel(), null, ((TimeGranularity) soundDetailFragment.getDurationOptions().get(2)).getKey(), null, null, null, null, 61);
                    break;
                }
                break;
            default:
                // Catches every mode other than 0 to 4 and needs at least four options, since
                // size() > 3 guards get(3).
                SoundDetailFragment.Companion companion6 = SoundDetailFragment.companion;
                soundDetailFragment.stopPlayback();
                soundDetailFragment.getInteractionHandler().onUserInteraction();
                if (soundDetailFragment.getDurationOptions().size() > 3) {
                    soundDetailFragment.clearDurationSelection();
                    soundDetailFragment.getBinding8().durationFour.setSelected(true);
                    SoundDetailViewModel.updateSetting$default(soundDetailFragment.getPlayerViewModel(), null, ((TimeGranularity) soundDetailFragment.getDurationOptions().get(3)).getKey(), null, null, null, null, 61);
                    break;
                }
                break;
        }
    }
}
