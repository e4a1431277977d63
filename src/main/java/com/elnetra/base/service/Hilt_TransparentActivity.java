/*
 * Base for TransparentActivity that lazily creates one activity component manager, exposes its
 * component through b(), and wraps the default ViewModel factory through d8.a_2. In onCreate it
 * fetches a saved-state component from the manager and attaches the default creation extras to it
 * when r() is true. onDestroy clears that link.
 */
package com.elnetra.base.service;

import app.flow.ActivityMembersInjector;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.h_2;

public abstract class Hilt_TransparentActivity extends AppCompatActivity implements g8.b_2 {
  public volatile e8.b_2 activityComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TransparentActivity() {
    n(new ActivityMembersInjector(this, 0));
  }

  @Override
  public final Object b() {
    return componentManager().b();
  }

  public final e8.b_2 componentManager() {
    // Double-checked locking: the volatile field lets later callers skip the lock, and the second
    // null check stops two threads from each creating a manager.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = new e8.b_2((Activity) this);
        }
      }
    }
    return activityComponentManager;
  }

  public h_2 savedStateComponent;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d8.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof g8.b_2) {
      h_2 savedStateComponent = componentManager().c();
      this.savedStateComponent = savedStateComponent;
      if (savedStateComponent.r()) {
        this.savedStateComponent.b = (r0.c_2) getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // savedStateComponent stays null when the application does not implement g8.b_2, hence the
    // check.
    if (this.savedStateComponent != null) {
      this.savedStateComponent.b = null;
    }
  }
}
