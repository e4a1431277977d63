/*
 * Coroutine body bound to a HomeFragment: n builds a fresh copy through i with the given
 * continuation and runs m. m marks the service as not running in the fragment's preferences and,
 * unless anti-pickpocket is active, also resets the feature service type to NoneMode.
 */
package app.home.lambda;

import app.flow.FeatureServiceType;

import com.elnetra.featuremain.ui.home.HomeFragment;

import q4.J_2;

public final class HomeRefreshCoroutine
        extends o8.i_2
        implements v8.c_2 {
    public final HomeFragment this$0;

    public HomeRefreshCoroutine(HomeFragment homeFragment, m8.g_2 continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
    }

    @Override
    public final m8.g_2 i(Object object, m8.g_2 continuation) {
        return new HomeRefreshCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object m(Object object) {
        n8.a_2 coroutineSuspended = n8.a_2.COROUTINE_SUSPENDED;
        J_2.x(object);
        HomeFragment homeFragment = this.this$0;
        homeFragment.getPrefs().setServiceRunning(false);
        // The running flag is already false at this point; an active anti-pickpocket feature keeps
        // its service type, and any other state clears it.
        if (!homeFragment.isAntiPickpocketActive()) {
            homeFragment.getPrefs().setFeatureServiceType(FeatureServiceType.NoneMode.INSTANCE);
        }
        return i8.t_2.a;
    }

    @Override
    public final Object n(Object object, Object continuation) {
        return ((HomeRefreshCoroutine) this.i(object, (m8.g_2) continuation)).m(i8.t_2.a);
    }
}
