/*
 * Gives a splash activity built on AppCompatActivity a lazily created ComponentManager, which
 * supplies the generated component and a saved-state holder of type h_2. Both constructors pass an
 * l_2 built around this activity to n. getComponentManager builds the manager at most once, and
 * generatedComponent and onCreate both go through it. onCreate stores the holder only when the
 * application implements ComponentProvider, and onDestroy clears that holder's b field.
 */
package com.elnetra.featurefirst.splash;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.h_2;

import components.ComponentProvider;
import extras.CreationExtras;
import factories.ViewModelFactories;
import managers.ComponentManager;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements ComponentProvider {
    /**
     * Written once under lock and read without it; volatile makes the finished manager visible to
     * threads that skip the synchronized block.
     */
    public volatile ComponentManager componentManager;
    public boolean injected;
    public final Object lock;
    /**
     * Stays null until onCreate runs with a ComponentProvider application, which is why onDestroy
     * tests for null.
     */
    public h_2 savedStateHandleHolder;

    public Hilt_SplashActivity(int i) {
        super(i);
        this.lock = new Object();
        this.injected = false;
        // Repeated in both constructors so n receives the l_2 whichever constructor a subclass
        // chooses.
        n(new l_2(this, 1));
    }

    public Hilt_SplashActivity() {
        this.lock = new Object();
        this.injected = false;
        n(new l_2(this, 1));
    }

    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // The second check stops two threads that both saw null from each creating a
                // manager.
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
        // The superclass factory is passed to createFactory, and createFactory's result is
        // returned as this activity's default factory.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Returning here leaves savedStateHandleHolder null, so the activity still works but
        // onDestroy has nothing to clear.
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
            // Runs after super.onDestroy, so the holder keeps no reference to this activity's
            // creation extras once the activity is gone.
            holder.b = null;
        }
    }
}
