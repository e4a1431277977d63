/*
 * Mutable holder for the app, context and service modules; its public fields stay null until
 * assigned.
 */
package app.di;

import appcontext.ContextModule;

import module.AppModule;

import module.ServiceModule;

public final class AppModuleBuilder {

    public AppModule appModule;

    public ContextModule contextModule;

    public ServiceModule serviceModule;

    /**
     * The int argument is ignored; this constructor only chains to the private one.
     */
    public AppModuleBuilder(int unused) {
        this();
    }

    private AppModuleBuilder() {
    }
}
