package app.featuremain.welneria;

import android.widget.CompoundButton;

import com.elnetra.featuremain.ui.welneria.WelneRiaFragment;

/**
 * Mode 0 is attached to the second switch and any other mode to the first. Each mode updates its
 * own switch's setting and container.
 */
public final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WelneRiaFragment fragment;
    public final int mode;

    public SoundSwitchListener(WelneRiaFragment welneRiaFragment, int i) {
        this.mode = i;
        this.fragment = welneRiaFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        WelneRiaFragment welneRiaFragment = this.fragment;
        switch (this.mode) {
            case 0:
                WelneRiaFragment.Companion companion = WelneRiaFragment.companion;
                welneRiaFragment.stopPlayback();
                // isPressed is true only while the user is touching the switch, so changes made in
                // code are not reported as interaction.
                if (welneRiaFragment.getBinding8().secondSwitch.isPressed()) {
                    welneRiaFragment.getInteractionHandler().onUserInteraction();
                }
                // Mask 47 is 0b101111. Only bit 4 is clear, so only the fifth argument, z,
                // overrides its default.
                WelneRiaViewModel.updateSetting$default(welneRiaFragment.getPlayerViewModel(), null, null, null, null, z, null, 47);
                if (z) {
                    // The container is dimmed to half opacity while the switch is off.
                    welneRiaFragment.getBinding8().secondSwitchContainer.setAlpha(1.0f);
                } else {
                    welneRiaFragment.getBinding8().secondSwitchContainer.setAlpha(0.5f);
                }
                return;
            default:
                WelneRiaFragment.Companion companion2 = WelneRiaFragment.companion;
                welneRiaFragment.stopPlayback();
                if (welneRiaFragment.getBinding8().firstSwitch.isPressed()) {
                    welneRiaFragment.getInteractionHandler().onUserInteraction();
                }
                // Mask 59 is 0b111011. Only bit 2 is clear, so only the third argument, z, is
                // passed.
                WelneRiaViewModel.updateSetting$default(welneRiaFragment.getPlayerViewModel(), null, null, z, null, null, null, 59);
                if (z) {
                    welneRiaFragment.getBinding8().firstSwitchContainer.setAlpha(1.0f);
                } else {
                    welneRiaFragment.getBinding8().firstSwitchContainer.setAlpha(0.5f);
                }
                return;
        }
    }
}
