/*
 * Factory that assembles a new TraceModule from seven injected providers each time get is called.
 * Every provider is queried again on each call, so whether dependencies are shared depends on
 * those providers. Their results are cast to the constructor's parameter types, and a provider
 * returning the wrong type fails with ClassCastException only when get runs.
 */
package j5;

import F4.SessionHandle;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import c5.PerfConfig;
import d5.Executor;
import h8.Supplier;
import l5.AppStateMonitor;
import n5.Provider;

public final class TraceModuleProvider implements Supplier {
    public final Provider appStateProvider;
    public final Provider cacheProvider;
    public final Provider configProvider;
    public final Provider gaugeCacheProvider;
    public final Provider remoteConfigProvider;
    public final Provider sessionManagerProvider;
    public final Provider storageProvider;

    public TraceModuleProvider(Provider configProvider, Provider cacheProvider, Provider storageProvider, Provider gaugeCacheProvider, Provider remoteConfigProvider, Provider appStateProvider, Provider sessionManagerProvider) {
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
        this.gaugeCacheProvider = gaugeCacheProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.appStateProvider = appStateProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public final Object get() {
        // Argument order matters: configProvider must yield a SessionHandle, cacheProvider and
        // gaugeCacheProvider both yield PerfConfig, and storageProvider yields an Executor, so
        // swapping the two PerfConfig providers would still compile.
        return new TraceModule((SessionHandle) this.configProvider.get(), (PerfConfig) this.cacheProvider.get(), (Executor) this.storageProvider.get(), (PerfConfig) this.gaugeCacheProvider.get(), (RemoteConfigManager) this.remoteConfigProvider.get(), (AppStateMonitor) this.appStateProvider.get(), (SessionManager) this.sessionManagerProvider.get());
    }
}
