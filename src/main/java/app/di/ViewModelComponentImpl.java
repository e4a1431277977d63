/*
 * Per-view-model scope. The constructor stores the SavedStateHandle and creates eleven
 * ViewModelSwitchingProviders with ids 0 to 10, each given the singleton component and this
 * component. None of them is wrapped in ProviderUtil.singleton, and every branch of
 * ViewModelSwitchingProvider.get() constructs a new object, so each get() yields a fresh view
 * model.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

/**
 * View model scope: holds the saved state handle and one
 * {@link ViewModelSwitchingProvider} per view model.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {

    public final SavedStateHandle savedStateHandle;

    public final ViewModelSwitchingProvider uiStateProvider;

    public final ViewModelSwitchingProvider notificationProvider;

    public final ViewModelSwitchingProvider messageProvider;

    public final ViewModelSwitchingProvider profileProvider;

    public final ViewModelSwitchingProvider contentProvider;

    public final ViewModelSwitchingProvider mainViewModelProvider;

    public final ViewModelSwitchingProvider settingsProvider;

    public final ViewModelSwitchingProvider premiumProvider;

    public final ViewModelSwitchingProvider onboardingProvider;

    public final ViewModelSwitchingProvider analyticsViewModelProvider;

    public final ViewModelSwitchingProvider historyProvider;

    public ViewModelComponentImpl(SingletonComponent singletonComponent,
            ServiceComponent activityRetainedComponent, SavedStateHandle handle) {
        // Providers read savedStateHandle through this component when get() runs; for example, id
        // 1 passes it to n7.q_2, so every view model built from this component shares the same
        // handle.
        this.savedStateHandle = handle;
        // Passing this during construction works because the providers only store the reference
        // and read nothing from it until get() is called.
        this.uiStateProvider = new ViewModelSwitchingProvider(singletonComponent, this, 0);
        this.notificationProvider = new ViewModelSwitchingProvider(singletonComponent, this, 1);
        this.messageProvider = new ViewModelSwitchingProvider(singletonComponent, this, 2);
        this.profileProvider = new ViewModelSwitchingProvider(singletonComponent, this, 3);
        this.contentProvider = new ViewModelSwitchingProvider(singletonComponent, this, 4);
        this.mainViewModelProvider = new ViewModelSwitchingProvider(singletonComponent, this, 5);
        this.settingsProvider = new ViewModelSwitchingProvider(singletonComponent, this, 6);
        this.premiumProvider = new ViewModelSwitchingProvider(singletonComponent, this, 7);
        this.onboardingProvider = new ViewModelSwitchingProvider(singletonComponent, this, 8);
        this.analyticsViewModelProvider = new ViewModelSwitchingProvider(singletonComponent, this, 9);
        this.historyProvider = new ViewModelSwitchingProvider(singletonComponent, this, 10);
    }
}
