/*
 * Supplies MyService's dependency-injection component and injects the service once: b() builds the
 * component manager on first use under a lock, and onCreate casts the component it returns to
 * ServiceInjector and injects this service.
 */
package com.elnetra.base.service;

import app.di.ServiceInjector;

import injection.ServiceComponent;

import e8.l_2;

public abstract class Hilt_MyService extends BaseService implements g8.b_2 {
  public volatile l_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object b() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new l_2(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public final void onCreate() {
    if (!injected) {
      injected = true;
      ServiceComponent component = ((ServiceComponent) b());
      ServiceInjector injector = (ServiceInjector) component;
      MyService service = (MyService) this;
      injector.injectService(service);
    }
    // Injection runs before super.onCreate, so injected fields are already set when BaseService's
    // onCreate runs.
    super.onCreate();
  }
}
