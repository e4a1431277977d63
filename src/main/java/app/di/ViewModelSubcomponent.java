/*
 * Answers viewModelFactory by forwarding to the ActivityRetainedComponent it was built with, so
 * each call returns the newly built map and Nr from that component; the stored singleton component
 * is not read by the method shown.
 */
package app.di;

import factory.ContextGate;

/**
 * Delegates view model factory creation to the activity-scoped component.
 */
public final class ViewModelSubcomponent extends FeatureComponentBase {

    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelSubcomponent(SingletonComponent singletonComponent,
            ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ContextGate.MapResult viewModelFactory() {
        return activityRetainedComponent.viewModelFactory();
    }
}
