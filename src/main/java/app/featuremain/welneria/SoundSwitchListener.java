/*
 * A checked-change listener for a SoundDetailFragment; its mode chooses which switch setting is
 * written. Mode 0 writes the new state into one setting slot and fades secondSwitchContainer. Any
 * other mode writes a different slot and fades firstSwitchContainer. Both branches stop playback
 * first.
 */
package app.featuremain.welneria;

import android.widget.CompoundButton;

import com.elnetra.featuremain.ui.welneria.SoundDetailFragment;

public final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SoundDetailFragment fragment;
    public final int mode;

    public SoundSwitchListener(SoundDetailFragment soundDetailFragment, int i) {
        this.mode = i;
        this.fragment = soundDetailFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SoundDetailFragment soundDetailFragment = this.fragment;
        switch (this.mode) {
            case 0:
                SoundDetailFragment.Companion companion = SoundDetailFragment.companion;
                soundDetailFragment.stopPlayback();
                // An interaction is reported only while the switch is pressed, so a change made in
                // code with setChecked updates the setting without counting as a user interaction.
                if (soundDetailFragment.getBinding8().secondSwitch.isPressed()) {
                    soundDetailFragment.getInteractionHandler().onUserInteraction();
                }
                // Mask 47 is binary 101111, leaving only bit 4 clear, so only the fifth parameter,
                // z, is passed.
                SoundDetailViewModel.updateSetting$default(soundDetailFragment.getPlayerViewModel(), null, null, null, null, z, null, 47);
                if (z) {
                    // Full opacity when on and half opacity when off give the container its
                    // enabled or disabled look.
                    soundDetailFragment.getBinding8().secondSwitchContainer.setAlpha(1.0f);
                } else {
                    soundDetailFragment.getBinding8().secondSwitchContainer.setAlpha(0.5f);
                }
                return;
            default:
                SoundDetailFragment.Companion companion2 = SoundDetailFragment.companion;
                soundDetailFragment.stopPlayback();
                if (soundDetailFragment.getBinding8().firstSwitch.isPressed()) {
                    soundDetailFragment.getInteractionHandler().onUserInteraction();
                }
                // Mask 59 is binary 111011, leaving only bit 2 clear, so z goes to the third
                // parameter instead.
                SoundDetailViewModel.updateSetting$default(soundDetailFragment.getPlayerViewModel(), null, null, z, null, null, null, 59);
                if (z) {
                    soundDetailFragment.getBinding8().firstSwitchContainer.setAlpha(1.0f);
                } else {
                    soundDetailFragment.getBinding8().firstSwitchContainer.setAlpha(0.5f);
                }
                return;
        }
    }
}
