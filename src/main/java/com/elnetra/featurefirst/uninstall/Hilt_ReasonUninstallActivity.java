/*
 * Adds a lazily built ComponentManager to a generic BaseCommonActivity used for the
 * uninstall-reason screen. The manager supplies the generated component and an h_2 saved-state
 * holder. The constructor casts this to ReasonUninstallActivity and passes it, with the number 5,
 * to n inside an ActivityMembersInjector. onCreate keeps the holder only for a ComponentProvider
 * application and gives it the creation extras when r() allows; onDestroy clears it.
 */
package com.elnetra.featurefirst.uninstall;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import bindings.ViewBinding;

import com.bumptech.glide.h_2;
import com.elnetra.base.ui.BaseCommonActivity;

import components.ComponentProvider;
import extras.CreationExtras;
import factories.ViewModelFactories;
import app.flow.ActivityMembersInjector;
import managers.ComponentManager;
import viewmodels.BaseViewModel;

public abstract class Hilt_ReasonUninstallActivity<VM extends BaseViewModel, VB extends ViewBinding> extends BaseCommonActivity<VM, VB> implements ComponentProvider {
    /**
     * Volatile so a manager published inside the lock is seen fully built by readers outside it.
     */
    public volatile ComponentManager componentManager;
    public boolean injected;
    public final Object lock;
    /**
     * Null until onCreate gets past the ComponentProvider check.
     */
    public h_2 savedStateHandleHolder;

    public Hilt_ReasonUninstallActivity(int i) {
        super(i);
        this.lock = new Object();
        this.injected = false;
        // The cast limits subclasses to ReasonUninstallActivity: any other subclass throws
        // ClassCastException while it is being constructed.
        n(new ActivityMembersInjector((ReasonUninstallActivity) this, 5));
    }

    public final ComponentManager getComponentManager() {
        // The unlocked check skips synchronization once the manager exists, and the locked check
        // below keeps creation to a single instance.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns the result of createFactory, which is given the superclass factory.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a ComponentProvider application no holder is stored, so onDestroy later finds
        // null and skips the reset.
        if (!(getApplication() instanceof ComponentProvider)) {
            return;
        }
        // Hand the creation extras to the saved-state holder when it accepts them
        h_2 savedStateHandleHolder = getComponentManager().savedStateHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        if (savedStateHandleHolder.r()) {
            this.savedStateHandleHolder.b = (CreationExtras) getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        h_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Clears the extras given in onCreate so they are not held past this activity's
            // destruction.
            holder.b = null;
        }
    }
}
