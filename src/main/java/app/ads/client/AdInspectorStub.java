/*
 * No-op implementation of Qb: every method ignores its arguments, and g returns null for any
 * string, so callers must cope with a missing wrapper.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.Kb;
import com.google.android.gms.internal.ads.Qb;

import wrapper.IObjectWrapper;
import wrapper.ObjectWrapperImpl;

public final class AdInspectorStub extends Qb {
    /**
     * Synchronized although the body is empty, so a call still takes this object's monitor.
     */
    @Override
    public final synchronized void K4(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final IObjectWrapper g(String str) {
        return null;
    }

    @Override
    public final void h1(Kb kb) {
    }

    @Override
    public final void a5(String str, IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void g1(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void J1() {
    }

    @Override
    public final void o3(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void n5(IObjectWrapper iObjectWrapper) {
    }

    /**
     * The explicit return has no effect; delegate and promptMode are discarded.
     */
    @Override
    public final void b0(ObjectWrapperImpl delegate, int promptMode) {
        return;
    }
}
