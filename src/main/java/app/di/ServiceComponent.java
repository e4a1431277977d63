/*
 * Service-level subcomponent that keeps the singleton component and a serviceProvider made by
 * wrapping a SingletonProvider, whose get() returns NullProvider.value(), in
 * ProviderUtil.singleton.
 */
package app.di;

import inject.ProviderUtil;

import inject.Supplier;

public final class ServiceComponent extends SubcomponentBase {

    public final ServiceComponent serviceComponent = this;

    public final SingletonComponent singletonComponent;

    public final Supplier serviceProvider;

    public ServiceComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.serviceProvider = ProviderUtil.singleton(new SingletonProvider());
    }
}
