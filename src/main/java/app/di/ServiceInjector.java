/*
 * Fills the dependency fields of a MyService from the singleton component's providers, one
 * assignment per field, each time injectService is called.
 */
package app.di;

import analytics.AnalyticsManager;

import appcontext.ContextFactory;

import com.elnetra.base.service.MyService;

import config.ConfigRepository;

import app.prefs.AppPreferences;

import report.ReporterHelper;

import app.sensor.GestureSensorListener;

import sync.SyncManager;

/**
 * Assigns the singleton dependencies required by {@link MyService}.
 */
public final class ServiceInjector extends ServiceComponentBase {

    public final SingletonComponent singletonComponent;

    public ServiceInjector(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final void injectService(MyService service) {
        SingletonComponent singletonComponent = this.singletonComponent;
        // Each cast depends on the id the provider was given in SingletonComponent: for example,
        // configProvider uses id 2, which returns a RemoteAdConfigProvider that is cast here to
        // ConfigRepository. If an id there changes, the matching cast fails with
        // ClassCastException when injection runs.
        service.appPreferences = (AppPreferences) singletonComponent.remoteConfigProvider.get();
        service.configRepository = (ConfigRepository) singletonComponent.configProvider.get();
        service.analyticsManager = (AnalyticsManager) singletonComponent.analyticsProvider.get();
        service.syncManager = (SyncManager) singletonComponent.repositoryProvider.get();
        // ReporterHelper is constructed here on each injection rather than taken from a provider,
        // so every injected service gets its own instance.
        service.reporterHelper = new ReporterHelper(ContextFactory.provideContext(singletonComponent.contextModule));
        service.gestureSensorListener = (GestureSensorListener) singletonComponent.sharedPrefsProvider.get();
    }
}
