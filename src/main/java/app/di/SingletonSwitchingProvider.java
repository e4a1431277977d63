/*
 * Acts as every singleton binding at once. SingletonComponent creates one instance per id, and
 * get() switches on that id to construct the matching object, pulling its dependencies back
 * through the component's other providers. Ids 0 to 17 are handled, and any other id throws
 * AssertionError.
 */
package app.di;

import app.adconfig.RemoteAdConfigProvider;

import ads.AdController;

import ads.AdRepository;

import adunit.UnitResult;

import analytics.AnalyticsManager;

import analytics.EventTracker;

import appcontext.ContextFactory;

import audio.SoundHelper;

import config.ConfigRepository;

import coroutines.CoroutineScope;

import inject.NullCheck;

import inject.ProviderUtil;

import inject.Supplier;

import json.JsonParser;

import module.ModuleProviders;

import app.inject.Injectable;

import app.inject.NetworkMonitor;

import app.prefs.AppPreferences;

import ads.param.RemoteConfigService;

import report.AppConfigLoader;

import app.sensor.GestureSensorListener;

import starter.ServiceStarter;

import sync.SyncManager;

import sync.SyncStore;

import synchelper.SyncHelper;

/**
 * Creates the singleton-scoped dependency selected by {@code id}.
 */
public final class SingletonSwitchingProvider implements Supplier {

    public final SingletonComponent singletonComponent;

    /**
     * Fixed at construction and selects the switch branch; which field gets which id is set in the
     * SingletonComponent constructor.
     */
    public final int id;

    public SingletonSwitchingProvider(SingletonComponent singletonComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
            // Each branch that needs a Context asks ContextFactory.provideContext for it from the
            // component's contextModule at the time of the call.
            return new AppConfigLoader(ContextFactory.provideContext(singletonComponent.contextModule));

            case 1:
            return new AppPreferences(ContextFactory.provideContext(singletonComponent.contextModule));

            case 2:
            // Id 2 reads analyticsProvider (id 3) and cacheProvider (id 4), and id 4 in turn reads
            // serviceProvider (id 5), so one get() here may trigger a chain of three further
            // creations.
            return new RemoteAdConfigProvider(ContextFactory.provideContext(singletonComponent.contextModule), (AnalyticsManager) singletonComponent.analyticsProvider.get(), (RemoteConfigService) singletonComponent.cacheProvider.get());

            case 3:
            // EventTracker receives a lazy handle made by ProviderUtil.lazy around
            // remoteConfigProvider rather than its value, so AppPreferences is not requested at
            // this point.
            return new EventTracker(ContextFactory.provideContext(singletonComponent.contextModule), ProviderUtil.lazy(singletonComponent.remoteConfigProvider));

            case 4:
            return new RemoteConfigService((JsonParser) singletonComponent.serviceProvider.get());

            case 5:
            {
                JsonParser parser = singletonComponent.appModule.provideJsonParser();
                // The module's parser passes through NullCheck.check before it is handed out as
                // the id 5 binding.
                NullCheck.check(parser);
                return parser;
            }

            case 6:
            return new AdController(ContextFactory.provideContext(singletonComponent.contextModule), (ConfigRepository) singletonComponent.configProvider.get(), (AnalyticsManager) singletonComponent.analyticsProvider.get(), (AppPreferences) singletonComponent.remoteConfigProvider.get());

            case 7:
            // Passes this provider itself, so the factory reaches the singleton component later
            // through implProvider.singletonComponent.
            return new RemoteConfigWorkerFactory(this);

            case 8:
            // ioProvider is unwrapped, so every SyncManager built here gets a new SyncHelper from
            // id 9.
            return new SyncManager(ContextFactory.provideContext(singletonComponent.contextModule), (SyncHelper) singletonComponent.ioProvider.get(), (SyncStore) singletonComponent.storageProvider.get());

            case 9:
            return new SyncHelper(ContextFactory.provideContext(singletonComponent.contextModule));

            case 10:
            return new SyncStore(ContextFactory.provideContext(singletonComponent.contextModule));

            case 11:
            // The CoroutineScope comes from dispatcherProvider, which is id 12 below.
            return new NetworkMonitor(ContextFactory.provideContext(singletonComponent.contextModule), (CoroutineScope) singletonComponent.dispatcherProvider.get());

            case 12:
            return ModuleProviders.provideScope(singletonComponent.serviceModule);

            case 13:
            return new SoundHelper();

            case 14:
            // syncProvider is id 6, which returns an AdController that is cast to UnitResult here.
            return new AdRepository(ContextFactory.provideContext(singletonComponent.contextModule), (ConfigRepository) singletonComponent.configProvider.get(), (AnalyticsManager) singletonComponent.analyticsProvider.get(), (UnitResult) singletonComponent.syncProvider.get(), (AppPreferences) singletonComponent.remoteConfigProvider.get());

            case 15:
            return new Injectable();

            case 16:
            return new ServiceStarter(ContextFactory.provideContext(singletonComponent.contextModule));

            case 17:
            return new GestureSensorListener(ContextFactory.provideContext(singletonComponent.contextModule));

            default:
        // Reached only when a provider was built with an id outside 0 to 17; the AssertionError
        // carries that id.
        throw new AssertionError(id);
        }
    }
}
