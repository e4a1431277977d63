/*
 * Supplies the view model factory result for this component. viewModelFactory pairs eleven string
 * keys with factory create() results, puts them in an immutable map and wraps that map in a
 * LazyKeyMap. It returns the map together with an Nr built from the singleton and service
 * components stored at construction. Each call builds a new map and a new Nr, and nothing is kept
 * between calls.
 */
package app.di;

import A7.LambdaInstaller;

import D7.ServiceGuideFactory;

import L7.SoundDetailFactory;

import collect.Checks;
import collect.ImmutableMap;
import collect.RegularMap;

import com.google.android.gms.internal.ads.Nr;

import factory.ContextGate;

import home.ModuleFactory;

import inject.LazyKeyMap;

import m7.RewardedFactory;

import n7.QueueFactory;

import o7.PageFactory;

import p7.ChannelFactory;

import q7.ModuleProvider;

import r7.QueryFactory;

import r7.SearchFactory;

/**
 * Builds the view model key map, keyed by view model class name, together with
 * the builder for the view model component.
 */
public final class ActivityRetainedComponent extends AppComponentBase {

    /**
     * Self-reference kept beside the other fields; it always equals this.
     */
    public final ActivityRetainedComponent activityRetainedComponent = this;

    public final SingletonComponent singletonComponent;

    /**
     * Holds the ServiceComponent given to the constructor as contextedFactoryProvider;
     * viewModelFactory passes it on to the Nr.
     */
    public final ServiceComponent activityRetainedComponentProvider;

    public ActivityRetainedComponent(SingletonComponent singletonComponent,
            ServiceComponent contextedFactoryProvider) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponentProvider = contextedFactoryProvider;
    }

    @Override
    public final ContextGate.MapResult viewModelFactory() {
        // The 11 checked here and the builder capacity on the next line both equal the number of
        // put calls below, so keep all three in step when an entry is added or removed.
        Checks.checkNonnegative(11, "expectedSize");
        ImmutableMap.Builder builder = new ImmutableMap.Builder(11);
        // Keys are plain strings, so the compiler does not check them against any class; each key
        // is paired with the result of that factory's create().
        builder.put("A7.u", LambdaInstaller.create());
        builder.put("n7.q", QueueFactory.create());
        builder.put("o7.p", PageFactory.create());
        builder.put("m7.u", RewardedFactory.create());
        builder.put("p7.n", ChannelFactory.create());
        builder.put("com.elnetra.featuremain.ui.b", ModuleFactory.create());
        builder.put("r7.f", SearchFactory.create());
        builder.put("D7.m", ServiceGuideFactory.create());
        builder.put("L7.m", SoundDetailFactory.create());
        builder.put("q7.K", ModuleProvider.create());
        builder.put("r7.r", QueryFactory.create());
        RegularMap map = builder.build();
        LazyKeyMap keyMap = new LazyKeyMap(map);
        ServiceComponent activityRetainedComponentProvider = this.activityRetainedComponentProvider;
        SingletonComponent singletonComponent = this.singletonComponent;
        // Fields are copied to locals first; the Nr receives the singleton component first, then
        // the service component.
        Nr nr = new Nr(singletonComponent, activityRetainedComponentProvider);
        return new ContextGate.MapResult(keyMap, nr);
    }
}
