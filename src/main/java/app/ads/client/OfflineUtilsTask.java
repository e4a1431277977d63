/*
 * Builds an offline-utils object for one df request. createViaProxy asks an IAdsCreator.
 * createAdLoader loads the DynamiteOfflineUtilsCreatorImpl creator through k_2.Z and
 * OfflineUtilsCreatorFactory. createFallback has nothing to offer and returns null.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.internal.ads.Ag;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.yg;

import wrapper.ObjectWrapperImpl;

public final class OfflineUtilsTask extends AdLoaderBase {
    public final Context context;
    public final df request;

    public OfflineUtilsTask(Context context, df request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final Object createFallback() {
        // No fallback object exists for this type, so callers get null here.
        return null;
    }

    @Override
    public final Object createViaProxy(IAdsCreator adsCreator) {
        return adsCreator.createOfflineUtils(new ObjectWrapperImpl(context), request, 251815200);
    }

    @Override
    public final Object createAdLoader() {
        try {
            // OfflineUtilsCreatorFactory converts the loaded binder; if it returns null, the q5
            // call below throws NullPointerException, which the catch handles.
            Ag creator = (Ag) android.support.v4.media.session.k_2.Z(context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", new OfflineUtilsCreatorFactory());
            return ((yg) creator).q5(new ObjectWrapperImpl(context), request);
        } catch (zzr | RemoteException | NullPointerException remoteException) {
            return null;
        }
    }
}
