/*
 * Gives the uninstall screen, a generic BaseCommonActivity, a ComponentManager that is created on
 * first use and shared by generatedComponent and onCreate. The manager supplies the generated
 * component and an h_2 saved-state holder. The constructor wraps this, cast to UninstallActivity,
 * with the number 6 in an ActivityMembersInjector and passes it to n. onCreate keeps the holder
 * and may set its extras, and onDestroy sets the holder's b back to null.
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

public abstract class Hilt_UninstallActivity<VM extends BaseViewModel, VB extends ViewBinding> extends BaseCommonActivity<VM, VB> implements ComponentProvider {
    /**
     * Volatile pairs with the lock below: writers publish under lock, and readers may see the
     * manager without entering it.
     */
    public volatile ComponentManager componentManager;
    public boolean injected;
    public final Object lock;
    /**
     * Remains null if the application is not a ComponentProvider.
     */
    public h_2 savedStateHandleHolder;

    public Hilt_UninstallActivity(int i) {
        super(i);
        this.lock = new Object();
        this.injected = false;
        // Only UninstallActivity can extend this class, because any other subclass fails this cast
        // with ClassCastException.
        n(new ActivityMembersInjector((UninstallActivity) this, 6));
    }

    public final ComponentManager getComponentManager() {
        // Double-checked: the fast path avoids locking, and the check repeated under lock prevents
        // a second manager.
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
        // Hands the superclass factory to createFactory and returns the factory it produces.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Early return keeps savedStateHandleHolder null, which onDestroy tolerates.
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
            // Drops the extras after super.onDestroy, so the holder no longer refers to this
            // activity's creation extras.
            holder.b = null;
        }
    }
}
