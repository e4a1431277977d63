package app.featuremain.welneria;

import android.media.MediaPlayer;
import android.view.View;

import com.elnetra.featuremain.ui.welneria.WelneRiaFragment;

import app.granularity.TimeGranularity;

import java.util.Collection;

/**
 * Modes 0 and 1 toggle playback. Modes 2 to 4 and the default select duration options 0 to 3.
 */
public final class SoundItemClickListener implements View.OnClickListener {
    public final WelneRiaFragment fragment;
    public final int mode;

    public SoundItemClickListener(WelneRiaFragment welneRiaFragment, int i) {
        this.mode = i;
        this.fragment = welneRiaFragment;
    }

    @Override
    public final void onClick(View view) {
        WelneRiaFragment welneRiaFragment = this.fragment;
        switch (this.mode) {
            case 0:
                WelneRiaFragment.Companion companion = WelneRiaFragment.companion;
                MediaPlayer mediaPlayer = welneRiaFragment.getMediaPlayerHelper().player;
                // A missing player counts as not playing, so the click starts playback.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    welneRiaFragment.startPlayback();
                    break;
                } else {
                    welneRiaFragment.stopPlayback();
                    break;
                }
            case 1:
                WelneRiaFragment.Companion companion2 = WelneRiaFragment.companion;
                MediaPlayer mediaPlayer2 = welneRiaFragment.getMediaPlayerHelper().player;
                if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
                    welneRiaFragment.startPlayback();
                    break;
                } else {
                    welneRiaFragment.stopPlayback();
                    break;
                }
            case 2:
                WelneRiaFragment.Companion companion3 = WelneRiaFragment.companion;
                welneRiaFragment.stopPlayback();
                welneRiaFragment.getInteractionHandler().onUserInteraction();
                // Each duration branch first checks that its option index exists. If the list is
                // too short, the click still stops playback and reports interaction but changes no
                // selection.
                if (!((Collection) welneRiaFragment.getDurationOptions()).isEmpty()) {
                    // Clearing first keeps exactly one duration view selected.
                    welneRiaFragment.clearDurationSelection();
                    welneRiaFragment.getBinding8().durationOne.setSelected(true);
                    // Mask 61 is 0b111101. Only bit 1 is clear, so only the second argument, the
                    // option key, is passed.
                    WelneRiaViewModel.updateSetting$default(welneRiaFragment.getPlayerViewModel(), null, ((TimeGranularity) welneRiaFragment.getDurationOptions().get(0)).getKey(), null, null, null, null, 61);
                    break;
                }
                break;
            case 3:
                WelneRiaFragment.Companion companion4 = WelneRiaFragment.companion;
                welneRiaFragment.stopPlayback();
                welneRiaFragment.getInteractionHandler().onUserInteraction();
                if (welneRiaFragment.getDurationOptions().size() > 1) {
                    welneRiaFragment.clearDurationSelection();
                    welneRiaFragment.getBinding8().durationTwo.setSelected(true);
                    WelneRiaViewModel.updateSetting$default(welneRiaFragment.getPlayerViewModel(), null, ((TimeGranularity) welneRiaFragment.getDurationOptions().get(1)).getKey(), null, null, null, null, 61);
                    break;
                }
                break;
            case 4:
                WelneRiaFragment.Companion companion5 = WelneRiaFragment.companion;
                welneRiaFragment.stopPlayback();
                welneRiaFragment.getInteractionHandler().onUserInteraction();
                if (welneRiaFragment.getDurationOptions().size() > 2) {
                    welneRiaFragment.clearDurationSelection();
                    welneRiaFragment.getBinding8().durationThree.setSelected(true);
                    WelneRiaViewModel.updateSetting$default(welneRiaFragment.getPlayerViewModel(), null, ((TimeGranularity) welneRiaFragment.getDurationOptions().get(2)).getKey(), null, null, null, null, 61);
                    break;
                }
                break;
            // Any mode other than 0 to 4 lands here and selects the fourth option.
            default:
                WelneRiaFragment.Companion companion6 = WelneRiaFragment.companion;
                welneRiaFragment.stopPlayback();
                welneRiaFragment.getInteractionHandler().onUserInteraction();
                if (welneRiaFragment.getDurationOptions().size() > 3) {
                    welneRiaFragment.clearDurationSelection();
                    welneRiaFragment.getBinding8().durationFour.setSelected(true);
                    WelneRiaViewModel.updateSetting$default(welneRiaFragment.getPlayerViewModel(), null, ((TimeGranularity) welneRiaFragment.getDurationOptions().get(3)).getKey(), null, null, null, null, 61);
                    break;
                }
                break;
        }
    }
}
