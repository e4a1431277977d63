/*
 * Builds a signal generator for one df request by the same three paths as OfflineUtilsTask. One
 * path goes through an IAdsCreator. Another loads the DynamiteSignalGeneratorCreatorImpl creator
 * through k_2.Z with SignalGeneratorCreatorFactory. The fallback yields null.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.internal.ads.Oi;
import com.google.android.gms.internal.ads.Qi;
import com.google.android.gms.internal.ads.df;

import wrapper.ObjectWrapperImpl;

public final class SignalGeneratorTask extends AdLoaderBase {
    public final Context context;
    public final df request;

    public SignalGeneratorTask(Context context, df request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final Object createFallback() {
        // No fallback generator exists, so null is returned.
        return null;
    }

    @Override
    public final Object createViaProxy(IAdsCreator adsCreator) {
        return adsCreator.createSignalGenerator(new ObjectWrapperImpl(context), request, 251815200);
    }

    @Override
    public final Object createAdLoader() {
        try {
            Qi creator = (Qi) android.support.v4.media.session.k_2.Z(context, "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl", new SignalGeneratorCreatorFactory());

            // If the factory returned null, this q5 call throws NullPointerException, which the
            // catch below turns into null.
            return ((Oi) creator).q5(new ObjectWrapperImpl(context), request);

        } catch (zzr | RemoteException | NullPointerException remoteException) {
            // Any load, binder or null failure ends in null with nothing logged, unlike
            // OutOfContextTesterTask, which reports to Zg.
            return null;
        }
    }
}
