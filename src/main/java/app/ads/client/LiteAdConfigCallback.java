/*
 * Turns a received zzt config into an InitializationStatus built from its c and d fields and hands
 * it to the wrapped listener; with a null listener the config is ignored.
 */
package app.ads.client;

import com.google.android.gms.ads.internal.client.zzt;

public final class LiteAdConfigCallback extends ConfigCallbackBase {
    public final callbacks.InitializationListener callback;

    public LiteAdConfigCallback(callbacks.InitializationListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onConfigReceived(zzt config) {
        if (this.callback != null) {
            int code = config.b;
            this.callback.onInitialized(new results.InitializationStatus(config.c, config.d));
        }
    }

    @Override
    public final boolean isListenerNull() {
        // True exactly when onConfigReceived would drop its input.
        return this.callback == null;
    }
}
