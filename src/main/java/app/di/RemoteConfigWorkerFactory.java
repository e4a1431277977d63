/*
 * Builds a RemoteConfigFetcherWorker from the given context and worker parameters plus the
 * AppPreferences singleton, reached through the component held by the SingletonSwitchingProvider.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.elnetra.base.config.remote.helper.RemoteConfigFetcherWorker;

import app.prefs.AppPreferences;

public final class RemoteConfigWorkerFactory {

    public final SingletonSwitchingProvider implProvider;

    public RemoteConfigWorkerFactory(SingletonSwitchingProvider implProvider) {
        this.implProvider = implProvider;
    }

    public final RemoteConfigFetcherWorker createWorker(Context context, WorkerParameters parameters) {
        // The cast holds because remoteConfigProvider is built with id 1, whose branch creates
        // AppPreferences; a new worker is made on every call.
        return new RemoteConfigFetcherWorker((AppPreferences) implProvider.singletonComponent.remoteConfigProvider.get(), context, parameters);
    }
}
