/*
 * Base class that sets up Hilt for a bottom-sheet dialog fragment. It wraps the fragment's
 * context, and the inflater's, in a FragmentContextWrapper, so that anything created from them can
 * reach the fragment's Hilt component. That component is built lazily, once, under a lock. Either
 * onAttach overload marks the fragment injected only once, and each casts the component and the
 * fragment. Only RequireNetworkBottomSheet instances can attach without a ClassCastException.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {

    /**
     * Created by the first ensureComponentManager call and kept afterwards, so getContext returns
     * the same wrapper for the fragment's lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully published.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Taken from FragmentGetContextFix. When true, getContext still returns the wrapper after the
     * base context has gone null.
     */
    public boolean contextAvailable;
    /**
     * Android's onAttach(Context) also calls the deprecated onAttach(Activity), so both overloads
     * can run in one attach. This flag makes the injection step happen only once.
     */
    public boolean injected = false;

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each building one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix flag is false. Otherwise it
        // returns the wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt wrapper, so views inflated through it get the
        // fragment-scoped context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public HiltBottomSheetDialogFragment() {
    }

    public HiltBottomSheetDialogFragment(int i) {
        super(i);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager = this.componentManager;
        // Throws if the fragment is attached again to a different activity, because the wrapper
        // kept from the first attach would point at the old one.
        Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Both casts require the component to be a RequireNetworkBottomSheetInjector and the
        // fragment to be a RequireNetworkBottomSheet.
        RequireNetworkBottomSheetInjector injector = (RequireNetworkBottomSheetInjector) generatedComponent();
        RequireNetworkBottomSheet sheet = (RequireNetworkBottomSheet) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        RequireNetworkBottomSheetInjector injector = (RequireNetworkBottomSheetInjector) generatedComponent();
        RequireNetworkBottomSheet sheet = (RequireNetworkBottomSheet) this;
        injector.getClass();
    }
}
