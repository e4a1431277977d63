/*
 * Supplies a Dagger boolean binding whose value is always true.
 */
package app.splash;

import dagger.Provides;

public final class FeatureFlagModule {
    private FeatureFlagModule() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
