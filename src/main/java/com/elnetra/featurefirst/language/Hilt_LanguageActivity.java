/*
 * Base for LanguageActivity that creates one activity component manager on demand and returns its
 * component from b(), with the default ViewModel factory wrapped by d8.a_2. The constructor
 * forwards its int to BaseCommonActivity and hands n() an ActivityMembersInjector tagged 4.
 * onCreate attaches the default creation extras to the saved-state component when r() is true, and
 * onDestroy detaches them.
 */
package com.elnetra.featurefirst.language;

import app.flow.ActivityMembersInjector;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import viewmodel.BaseViewModel;

import com.bumptech.glide.h_2;
import com.elnetra.base.ui.BaseCommonActivity;

public abstract class Hilt_LanguageActivity<VM extends BaseViewModel, VB extends O0.a_2> extends BaseCommonActivity<VM, VB> implements g8.b_2 {
  public volatile e8.b_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_LanguageActivity(int number) {
    super(number);
    n(new ActivityMembersInjector((LanguageActivity) this, 4));
  }

  @Override
  public final Object b() {
    return componentManager().b();
  }

  public final e8.b_2 componentManager() {
    // The first check skips the lock once the volatile field is set; the second check, under the
    // lock, keeps a racing thread from replacing an existing manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new e8.b_2((Activity) this);
        }
      }
    }
    return componentManager;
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
  public void onDestroy() {
    super.onDestroy();
    if (this.savedStateComponent != null) {
      this.savedStateComponent.b = null;
    }
  }
}
