/*
 * Coroutine body bound to a HomeFragment: n builds a fresh copy through i with the given
 * continuation and runs m. m passes the fragment's preferences, one entry of
 * AppPreferences.DELEGATED_PROPERTIES and Boolean.TRUE to the isSelectIcSetting delegate, then
 * returns i8.t_2.a.
 */
package app.home.lambda;

import app.prefs.AppPreferences;

import com.elnetra.featuremain.ui.home.HomeFragment;

import q4.J_2;

public final class HomeLoadCoroutine
        extends o8.i_2
        implements v8.c_2 {
    public final HomeFragment this$0;

    public HomeLoadCoroutine(HomeFragment homeFragment, m8.g_2 continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
    }

    @Override
    public final m8.g_2 i(Object object, m8.g_2 continuation) {
        return new HomeLoadCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object m(Object object) {
        n8.a_2 coroutineSuspended = n8.a_2.COROUTINE_SUSPENDED;
        J_2.x(object);
        AppPreferences appPreferences = this.this$0.getPrefs();
        // The property descriptor is chosen by a fixed array position, so it has to stay in step
        // with where this delegate sits in that array.
        B8.v_2 property = AppPreferences.DELEGATED_PROPERTIES[44];
        Boolean value = Boolean.TRUE;
        appPreferences.isSelectIcSetting$delegate.d(appPreferences, property, value);
        return i8.t_2.a;
    }

    @Override
    public final Object n(Object object, Object continuation) {
        return ((HomeLoadCoroutine) this.i(object, (m8.g_2) continuation)).m(i8.t_2.a);
    }
}
