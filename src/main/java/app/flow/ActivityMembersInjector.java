/*
 * Fills the dependency fields of one of eight activity types, chosen by the integer kind passed at
 * construction, from the component that the activity returns from generatedComponent(). a()
 * ignores its argument and works only on the activity stored in the field. Each branch casts that
 * activity to the type for its kind, so a kind that does not match the real activity class fails
 * with ClassCastException. Every branch checks and then sets the activity's injected flag before
 * doing any work, which makes later calls on the same activity do nothing. Kinds 1 to 6 and the
 * default branch copy the same nine provider fields from the singleton component, and the default
 * branch also fills two more fields.
 */
package app.flow;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import app.data.PreferencesManager;
import app.di.ActivityRetainedComponent;
import app.di.SingletonComponent;
import app.inject.Injectable;

import com.elnetra.base.service.Hilt_TransparentActivity;
import com.elnetra.base.service.TransparentActivity;
import com.elnetra.featurefirst.intro.IntroActivity;
import com.elnetra.featurefirst.introv2.IntroV2Activity;
import com.elnetra.featurefirst.introv3.IntroV3Activity;
import com.elnetra.featurefirst.language.LanguageActivity;
import com.elnetra.featurefirst.uninstall.ReasonUninstallActivity;
import com.elnetra.featurefirst.uninstall.UninstallActivity;
import com.elnetra.featuremain.ui.MainActivity;

import intro.IntroActivityInjector;
import introv2.IntroV2ActivityInjector;
import introv3.IntroV3ActivityInjector;
import language.LanguageActivityInjector;
import main.MainActivityInjector;
import uninstall.ReasonUninstallActivityInjector;
import uninstall.UninstallActivityInjector;

// Performs member injection for the activity type selected by kind.
public final class ActivityMembersInjector implements h.b_2 {
    /**
     * Selects the branch in a(): 0 for TransparentActivity, 1 to 6 for the intro, language and
     * uninstall screens in case order, and any other value, negative ones included, for
     * MainActivity.
     */
    public final int kind;
    /**
     * The activity that a() injects; the ComponentActivity handed to a() is never read, so both
     * must refer to the same screen for the right object to be filled.
     */
    public final AppCompatActivity activity;

    public ActivityMembersInjector(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Runs exactly one branch and returns right after it, so a single call touches only the
     * activity held in the field.
     */
    @Override
    public final void a(ComponentActivity activity) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 casts to the Hilt_ base class because that is where the injected flag
                    // and generatedComponent() are reached.
                    Hilt_TransparentActivity hiltTransparentActivity = (Hilt_TransparentActivity) this.activity;
                    // The flag is set before any work, so a second call returns at once even if
                    // the first call threw partway through.
                    if (!hiltTransparentActivity.injected) {
                        hiltTransparentActivity.injected = true;
                        // No field of the activity is assigned in this branch; the casts still
                        // throw if the component or activity has another type, and getClass()
                        // throws NullPointerException if generatedComponent() returned null.
                        TransparentActivityInjector injector = (TransparentActivityInjector) hiltTransparentActivity.generatedComponent();
                        TransparentActivity transparentActivity = (TransparentActivity) hiltTransparentActivity;
                        injector.getClass();
                    }
                    return;
                }
            case 1:
                {
                    // From here on each branch repeats one pattern: cast the activity, check and
                    // set injected, then read providers from the singleton component.
                    IntroActivity introActivity = (IntroActivity) this.activity;
                    if (!introActivity.injected) {
                        introActivity.injected = true;
                        // The component must implement both IntroActivityInjector and
                        // ActivityRetainedComponent; only its singletonComponent field is used
                        // afterwards.
                        SingletonComponent singletonComponent = ((ActivityRetainedComponent) (IntroActivityInjector) introActivity.generatedComponent()).singletonComponent;
                        // Each field gets h8.a_2.a applied to the matching singleton provider, and
                        // the nine assignments use the same set and order in every branch from
                        // kind 1 to default.
                        introActivity.repositoryProvider = h8.a_2.a(singletonComponent.repositoryProvider);
                        introActivity.ioProvider = h8.a_2.a(singletonComponent.ioProvider);
                        introActivity.remoteConfigProvider = h8.a_2.a(singletonComponent.remoteConfigProvider);
                        introActivity.syncProvider = h8.a_2.a(singletonComponent.syncProvider);
                        introActivity.analyticsProvider = h8.a_2.a(singletonComponent.analyticsProvider);
                        introActivity.configProvider = h8.a_2.a(singletonComponent.configProvider);
                        introActivity.sessionProvider = h8.a_2.a(singletonComponent.sessionProvider);
                        introActivity.mapperProvider = h8.a_2.a(singletonComponent.mapperProvider);
                        introActivity.syncWorkerProvider = h8.a_2.a(singletonComponent.syncWorkerProvider);
                    }
                    return;
                }
            case 2:
                {
                    // Kind 2 uses the same nine fields as kind 1, so changes to the provider set
                    // have to be made in every branch alike.
                    IntroV2Activity introV2Activity = (IntroV2Activity) this.activity;
                    if (!introV2Activity.injected) {
                        introV2Activity.injected = true;
                        // If generatedComponent() returns a different injector type, this cast
                        // throws before any field is set, but injected is already true, so later
                        // calls will not try again.
                        SingletonComponent singletonComponent = ((ActivityRetainedComponent) (IntroV2ActivityInjector) introV2Activity.generatedComponent()).singletonComponent;
                        introV2Activity.repositoryProvider = h8.a_2.a(singletonComponent.repositoryProvider);
                        introV2Activity.ioProvider = h8.a_2.a(singletonComponent.ioProvider);
                        introV2Activity.remoteConfigProvider = h8.a_2.a(singletonComponent.remoteConfigProvider);
                        introV2Activity.syncProvider = h8.a_2.a(singletonComponent.syncProvider);
                        introV2Activity.analyticsProvider = h8.a_2.a(singletonComponent.analyticsProvider);
                        introV2Activity.configProvider = h8.a_2.a(singletonComponent.configProvider);
                        introV2Activity.sessionProvider = h8.a_2.a(singletonComponent.sessionProvider);
                        introV2Activity.mapperProvider = h8.a_2.a(singletonComponent.mapperProvider);
                        introV2Activity.syncWorkerProvider = h8.a_2.a(singletonComponent.syncWorkerProvider);
                    }
                    return;
                }
            case 3:
                {
                    // Kind 3 follows the same steps, with IntroV3ActivityInjector as the component
                    // type.
                    IntroV3Activity introV3Activity = (IntroV3Activity) this.activity;
                    if (!introV3Activity.injected) {
                        introV3Activity.injected = true;
                        // The singleton component is reached through the retained component, so
                        // every screen reads from the same singletonComponent instance held there.
                        SingletonComponent singletonComponent = ((ActivityRetainedComponent) (IntroV3ActivityInjector) introV3Activity.generatedComponent()).singletonComponent;
                        introV3Activity.repositoryProvider = h8.a_2.a(singletonComponent.repositoryProvider);
                        introV3Activity.ioProvider = h8.a_2.a(singletonComponent.ioProvider);
                        introV3Activity.remoteConfigProvider = h8.a_2.a(singletonComponent.remoteConfigProvider);
                        introV3Activity.syncProvider = h8.a_2.a(singletonComponent.syncProvider);
                        introV3Activity.analyticsProvider = h8.a_2.a(singletonComponent.analyticsProvider);
                        introV3Activity.configProvider = h8.a_2.a(singletonComponent.configProvider);
                        introV3Activity.sessionProvider = h8.a_2.a(singletonComponent.sessionProvider);
                        introV3Activity.mapperProvider = h8.a_2.a(singletonComponent.mapperProvider);
                        introV3Activity.syncWorkerProvider = h8.a_2.a(singletonComponent.syncWorkerProvider);
                    }
                    return;
                }
            case 4:
                {
                    // Kind 4 handles LanguageActivity the same way.
                    LanguageActivity languageActivity = (LanguageActivity) this.activity;
                    if (!languageActivity.injected) {
                        languageActivity.injected = true;
                        // The cast chain is checked at run time only; a LanguageActivity whose
                        // component lacks LanguageActivityInjector fails here.
                        SingletonComponent singletonComponent = ((ActivityRetainedComponent) (LanguageActivityInjector) languageActivity.generatedComponent()).singletonComponent;
                        languageActivity.repositoryProvider = h8.a_2.a(singletonComponent.repositoryProvider);
                        languageActivity.ioProvider = h8.a_2.a(singletonComponent.ioProvider);
                        languageActivity.remoteConfigProvider = h8.a_2.a(singletonComponent.remoteConfigProvider);
                        languageActivity.syncProvider = h8.a_2.a(singletonComponent.syncProvider);
                        languageActivity.analyticsProvider = h8.a_2.a(singletonComponent.analyticsProvider);
                        languageActivity.configProvider = h8.a_2.a(singletonComponent.configProvider);
                        languageActivity.sessionProvider = h8.a_2.a(singletonComponent.sessionProvider);
                        languageActivity.mapperProvider = h8.a_2.a(singletonComponent.mapperProvider);
                        languageActivity.syncWorkerProvider = h8.a_2.a(singletonComponent.syncWorkerProvider);
                    }
                    return;
                }
            case 5:
                {
                    // Kind 5 handles ReasonUninstallActivity the same way.
                    ReasonUninstallActivity reasonUninstallActivity = (ReasonUninstallActivity) this.activity;
                    if (!reasonUninstallActivity.injected) {
                        reasonUninstallActivity.injected = true;
                        SingletonComponent singletonComponent = ((ActivityRetainedComponent) (ReasonUninstallActivityInjector) reasonUninstallActivity.generatedComponent()).singletonComponent;
                        reasonUninstallActivity.repositoryProvider = h8.a_2.a(singletonComponent.repositoryProvider);
                        reasonUninstallActivity.ioProvider = h8.a_2.a(singletonComponent.ioProvider);
                        reasonUninstallActivity.remoteConfigProvider = h8.a_2.a(singletonComponent.remoteConfigProvider);
                        reasonUninstallActivity.syncProvider = h8.a_2.a(singletonComponent.syncProvider);
                        reasonUninstallActivity.analyticsProvider = h8.a_2.a(singletonComponent.analyticsProvider);
                        reasonUninstallActivity.configProvider = h8.a_2.a(singletonComponent.configProvider);
                        reasonUninstallActivity.sessionProvider = h8.a_2.a(singletonComponent.sessionProvider);
                        reasonUninstallActivity.mapperProvider = h8.a_2.a(singletonComponent.mapperProvider);
                        reasonUninstallActivity.syncWorkerProvider = h8.a_2.a(singletonComponent.syncWorkerProvider);
                    }
                    return;
                }
            case 6:
                {
                    // Kind 6 handles UninstallActivity the same way.
                    UninstallActivity uninstallActivity = (UninstallActivity) this.activity;
                    if (!uninstallActivity.injected) {
                        uninstallActivity.injected = true;
                        // The cast goes through UninstallActivityInjector, which is a separate
                        // type from the one used for kind 5.
                        SingletonComponent singletonComponent = ((ActivityRetainedComponent) (UninstallActivityInjector) uninstallActivity.generatedComponent()).singletonComponent;
                        uninstallActivity.repositoryProvider = h8.a_2.a(singletonComponent.repositoryProvider);
                        uninstallActivity.ioProvider = h8.a_2.a(singletonComponent.ioProvider);
                        uninstallActivity.remoteConfigProvider = h8.a_2.a(singletonComponent.remoteConfigProvider);
                        uninstallActivity.syncProvider = h8.a_2.a(singletonComponent.syncProvider);
                        uninstallActivity.analyticsProvider = h8.a_2.a(singletonComponent.analyticsProvider);
                        uninstallActivity.configProvider = h8.a_2.a(singletonComponent.configProvider);
                        uninstallActivity.sessionProvider = h8.a_2.a(singletonComponent.sessionProvider);
                        uninstallActivity.mapperProvider = h8.a_2.a(singletonComponent.mapperProvider);
                        uninstallActivity.syncWorkerProvider = h8.a_2.a(singletonComponent.syncWorkerProvider);
                    }
                    return;
                }
            default:
                {
                    // Every kind outside 0 to 6 ends here, for example 7 or -1, so a wrong kind on
                    // a non-main screen shows up as a ClassCastException to MainActivity.
                    MainActivity mainActivity = (MainActivity) this.activity;
                    if (!mainActivity.injected) {
                        mainActivity.injected = true;
                        SingletonComponent singletonComponent = ((ActivityRetainedComponent) (MainActivityInjector) mainActivity.generatedComponent()).singletonComponent;
                        mainActivity.repositoryProvider = h8.a_2.a(singletonComponent.repositoryProvider);
                        mainActivity.ioProvider = h8.a_2.a(singletonComponent.ioProvider);
                        mainActivity.remoteConfigProvider = h8.a_2.a(singletonComponent.remoteConfigProvider);
                        mainActivity.syncProvider = h8.a_2.a(singletonComponent.syncProvider);
                        mainActivity.analyticsProvider = h8.a_2.a(singletonComponent.analyticsProvider);
                        mainActivity.configProvider = h8.a_2.a(singletonComponent.configProvider);
                        mainActivity.sessionProvider = h8.a_2.a(singletonComponent.sessionProvider);
                        mainActivity.mapperProvider = h8.a_2.a(singletonComponent.mapperProvider);
                        mainActivity.syncWorkerProvider = h8.a_2.a(singletonComponent.syncWorkerProvider);
                        // Only MainActivity also gets direct instances: preferencesProvider.get()
                        // and reporterProvider.get() run at injection time, and a provider that
                        // returns another type throws ClassCastException on these casts.
                        mainActivity.bindingDelegate = (PreferencesManager) singletonComponent.preferencesProvider.get();
                        mainActivity.viewModel = (Injectable) singletonComponent.reporterProvider.get();
                    }
                    return;
                }
        }
    }
}
