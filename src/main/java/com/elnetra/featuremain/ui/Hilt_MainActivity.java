/*
 * Gives the main screen, a generic BaseFeatureActivity typed by a UiAction, a ComponentManager
 * built on first use. The manager provides the generated component and an h_2 saved-state holder.
 * The constructor casts this to MainActivity and hands it, with the number 7, to n inside an
 * ActivityMembersInjector. onCreate stores the holder for a ComponentProvider application and sets
 * its extras when r() is true. onDestroy, which is final here, clears them.
 */
package com.elnetra.featuremain.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import actions.UiAction;

import bindings.ViewBinding;

import com.bumptech.glide.h_2;
import com.elnetra.base.ui.BaseFeatureActivity;

import components.ComponentProvider;
import extras.CreationExtras;
import factories.ViewModelFactories;
import app.flow.ActivityMembersInjector;
import managers.ComponentManager;
import viewmodels.BaseViewModel;

public abstract class Hilt_MainActivity<E extends UiAction, VM extends BaseViewModel, VB extends ViewBinding> extends BaseFeatureActivity<E, VM, VB> implements ComponentProvider {
    /**
     * Volatile so a thread that reads the field outside the lock sees a fully constructed manager.
     */
    public volatile ComponentManager componentManager;
    public boolean injected;
    public final Object lock;
    /**
     * Null until onCreate passes the ComponentProvider check.
     */
    public h_2 savedStateHandleHolder;

    public Hilt_MainActivity(int i) {
        super(i);
        this.lock = new Object();
        this.injected = false;
        // The cast ties this class to MainActivity; any other subclass fails with
        // ClassCastException during construction.
        n(new ActivityMembersInjector((MainActivity) this, 7));
    }

    public final ComponentManager getComponentManager() {
        // First check avoids locking after creation; the locked recheck stops two racing threads
        // from both creating a manager.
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
        // createFactory receives the superclass factory, and its result becomes the default
        // factory.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipping the holder here leaves the field null, so onDestroy's null check matters.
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
    public final void onDestroy() {
        super.onDestroy();
        h_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Cleared after super.onDestroy so the holder does not keep this activity's creation
            // extras.
            holder.b = null;
        }
    }
}
