/*
 * Counterpart of SingletonSwitchingProvider for view models. get() switches on the id fixed at
 * construction and builds a new object on every call, reading singletons from SingletonComponent
 * and the SavedStateHandle from the owning ViewModelComponentImpl. Ids 0 to 10 are handled, and
 * any other id throws AssertionError carrying that id.
 */
package app.di;

import A7.u_2;

import analytics.AnalyticsManager;

import config.ConfigRepository;

import inject.ProviderUtil;

import inject.Supplier;

import module.ModuleProviders;

import app.prefs.AppPreferences;

import q7.K_2;

/**
 * Creates the view model selected by {@code id}.
 */
public final class ViewModelSwitchingProvider implements Supplier {

    public final SingletonComponent singletonComponent;

    public final ViewModelComponentImpl viewModelComponent;

    public final int id;

    public ViewModelSwitchingProvider(SingletonComponent singletonComponent,
            ViewModelComponentImpl viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
            // Id 0 takes no dependencies.
            return new u_2();

            case 1:
            // Some branches take a lazy handle to configProvider and others call get() directly;
            // with the lazy form the config repository is not requested when the view model is
            // built.
            return new n7.q_2(ProviderUtil.lazy(singletonComponent.configProvider), viewModelComponent.savedStateHandle);

            case 2:
            return new o7.p_2((ConfigRepository) singletonComponent.configProvider.get(), viewModelComponent.savedStateHandle);

            case 3:
            return new m7.u_2(ProviderUtil.lazy(singletonComponent.configProvider), viewModelComponent.savedStateHandle);

            case 4:
            return new p7.n_2(ProviderUtil.lazy(singletonComponent.configProvider), viewModelComponent.savedStateHandle);

            case 5:
            // Constructor argument order differs between view models: the handle comes first here
            // and in id 7, but last in ids 1 to 4, 6 and 10, so check each signature when editing
            // a branch.
            return new com.elnetra.featuremain.ui.b_2(viewModelComponent.savedStateHandle, (AppPreferences) singletonComponent.remoteConfigProvider.get(), (ConfigRepository) singletonComponent.configProvider.get());

            case 6:
            return new r7.f_2((ConfigRepository) singletonComponent.configProvider.get(), viewModelComponent.savedStateHandle);

            case 7:
            return new D7.m_2(viewModelComponent.savedStateHandle, (ConfigRepository) singletonComponent.configProvider.get());

            case 8:
            // Id 8 uses no SavedStateHandle and takes its context from
            // ModuleProviders.provideAppContext instead of ContextFactory.
            return new L7.m_2((AppPreferences) singletonComponent.remoteConfigProvider.get(), ModuleProviders.provideAppContext(singletonComponent.contextModule));

            case 9:
            // Id 9 uses neither a SavedStateHandle nor a context; it needs only preferences and
            // analytics.
            return new K_2((AppPreferences) singletonComponent.remoteConfigProvider.get(), (AnalyticsManager) singletonComponent.analyticsProvider.get());

            case 10:
            return new r7.r_2((ConfigRepository) singletonComponent.configProvider.get(), viewModelComponent.savedStateHandle);

            default:
        throw new AssertionError(id);
        }
    }
}
