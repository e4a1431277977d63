/*
 * Dagger provider method that always supplies the boolean value true.
 */
package app.home.lambda;

import dagger.Provides;

public final class HomeModule {
    private HomeModule() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
