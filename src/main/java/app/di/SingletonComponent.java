/*
 * Root of the singleton graph. The constructor stores the three modules, then creates one
 * SingletonSwitchingProvider per dependency, and each provider's numeric id picks what its get()
 * builds. Most providers are wrapped by ProviderUtil.singleton, but factoryProvider goes through a
 * DelegatingProvider and ioProvider is stored unwrapped. Providers call back into this component
 * for their own dependencies, so objects are created only when a get() call reaches them, never in
 * the constructor.
 */
package app.di;

import appcontext.ContextModule;

import inject.DelegatingProvider;

import inject.ProviderUtil;

import inject.Supplier;

import module.AppModule;

import module.ServiceModule;

/**
 * Holds the singleton-scoped providers, each backed by a {@link SingletonSwitchingProvider}.
 */
public final class SingletonComponent extends SessionComponentBase {

    public final SingletonComponent singletonComponent = this;

    public final ContextModule contextModule;

    public final AppModule appModule;

    public final ServiceModule serviceModule;

    public final Supplier preferencesProvider;

    public final Supplier remoteConfigProvider;

    public final Supplier analyticsProvider;

    public final Supplier serviceProvider;

    public final Supplier cacheProvider;

    public final Supplier configProvider;

    public final Supplier syncProvider;

    public final Supplier factoryProvider;

    public final SingletonSwitchingProvider ioProvider;

    public final Supplier storageProvider;

    public final Supplier repositoryProvider;

    public final Supplier dispatcherProvider;

    public final Supplier sessionProvider;

    public final Supplier mapperProvider;

    public final Supplier syncWorkerProvider;

    public final Supplier reporterProvider;

    public final Supplier billingProvider;

    public final Supplier sharedPrefsProvider;

    public SingletonComponent(AppModule appModule, ContextModule contextModule,
            ServiceModule serviceModule) {
        // The module fields are read later by the switch branches; for example, id 5 calls
        // appModule.provideJsonParser() and id 12 reads serviceModule.
        this.contextModule = contextModule;
        this.appModule = appModule;
        this.serviceModule = serviceModule;
        // singletonComponent already equals this here, because field initialisers run before the
        // constructor body. Field names do not follow what each id builds: this provider gets id 0
        // (AppConfigLoader), while remoteConfigProvider gets id 1 (AppPreferences). Treat the
        // switch in SingletonSwitchingProvider as the reference.
        this.preferencesProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 0));
        this.remoteConfigProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 1));
        this.analyticsProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 3));
        this.serviceProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 5));
        this.cacheProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 4));
        this.configProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 2));
        this.syncProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 6));
        // factoryProvider is a DelegatingProvider whose value starts as UNSET and whose delegate
        // is the id 7 provider, which returns a RemoteConfigWorkerFactory; it is not wrapped by
        // ProviderUtil.singleton.
        SingletonSwitchingProvider workerFactoryProvider = new SingletonSwitchingProvider(singletonComponent, 7);
        DelegatingProvider switchingProvider = new DelegatingProvider();
        switchingProvider.value = DelegatingProvider.UNSET;
        switchingProvider.delegate = workerFactoryProvider;
        this.factoryProvider = switchingProvider;
        // ioProvider is kept unwrapped and typed as SingletonSwitchingProvider, so each get() on
        // it runs the id 9 branch and constructs a new SyncHelper.
        this.ioProvider = new SingletonSwitchingProvider(singletonComponent, 9);
        this.storageProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 10));
        // Creation order need not follow the ids, because providers look each other up only inside
        // get(); repositoryProvider (id 8) reads ioProvider and storageProvider at that point.
        this.repositoryProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 8));
        this.dispatcherProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 12));
        this.sessionProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 11));
        this.mapperProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 13));
        this.syncWorkerProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 14));
        this.reporterProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 15));
        this.billingProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 16));
        this.sharedPrefsProvider = ProviderUtil.singleton(new SingletonSwitchingProvider(singletonComponent, 17));
    }
}
