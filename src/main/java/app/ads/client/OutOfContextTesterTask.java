/*
 * Creates an out-of-context tester for an OutOfContextTestingActivity, but only when the xa.v9
 * flag from GlobalConfig.INSTANCE.flags reads true; otherwise both creation paths return null.
 * createViaProxy asks an IAdsCreator. createAdLoader loads the
 * DynamiteOutOfContextTesterCreatorImpl creator and reports failures to Zg. createFallback only
 * logs the type.
 */
package app.ads.client;

import android.os.RemoteException;

import com.google.android.gms.ads.OutOfContextTestingActivity;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.internal.ads.Zg;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.sa;
import com.google.android.gms.internal.ads.xa;

import wrapper.ObjectWrapperImpl;

public final class OutOfContextTesterTask extends AdLoaderBase {
    public final df request;
    public final OutOfContextTestingActivity activity;

    public OutOfContextTesterTask(OutOfContextTestingActivity activity, df request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final Object createFallback() {
        // Only logs; no fallback tester exists, so null is returned.
        AdLoaderFactory.logAdType(activity, "out_of_context_tester");
        return null;
    }

    @Override
    public final Object createViaProxy(IAdsCreator adsCreator) {
        ObjectWrapperImpl activityWrapper = new ObjectWrapperImpl(activity);
        // xa.a is called with the activity before the flag is read, in both creation paths.
        xa.a(activity);
        sa key = xa.v9;
        // The Boolean cast unboxes, so a null flag value would throw NullPointerException here.
        if ((Boolean) GlobalConfig.INSTANCE.flags.a(key)) {
            return adsCreator.createOutOfContextTester(activityWrapper, request, 251815200);
        }
        return null;
    }

    @Override
    public final Object createAdLoader() {
        // The wrapper is built before the flag check, so it is created even when the flag is off.
        ObjectWrapperImpl activityWrapper = new ObjectWrapperImpl(activity);
        xa.a(activity);
        sa key = xa.v9;
        if ((Boolean) GlobalConfig.INSTANCE.flags.a(key)) {
            try {
                // The loaded creator is cast to IOutOfContextTesterCreator; if it is null, the
                // call throws NullPointerException, which the catch below handles.
                return ((IOutOfContextTesterCreator) android.support.v4.media.session.k_2.Z(activity,
                        "com.google.android.gms.ads.DynamiteOutOfContextTesterCreatorImpl", new OutOfContextTesterCreatorFactory())).newOutOfContextTester(activityWrapper, request);

            } catch (zzr | RemoteException | NullPointerException remoteException) {
                // Failures are reported under the ClientApiBroker.getOutOfContextTester label
                // together with the exception, then fall through to return null.
                Zg.c(activity).a("ClientApiBroker.getOutOfContextTester", remoteException);
            }
        }
        return null;
    }
}
