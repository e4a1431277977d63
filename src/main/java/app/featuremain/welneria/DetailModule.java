/*
 * A Dagger module whose single provider method always supplies true as its boolean binding.
 */
package app.featuremain.welneria;

import dagger.Provides;

public final class DetailModule {
    private DetailModule() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
