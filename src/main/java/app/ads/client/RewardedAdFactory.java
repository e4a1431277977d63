/*
 * Builds a rewarded ad for one ad unit and set of request parameters through three overrides of
 * AdLoaderBase: a fallback stub, a supplied IAdsCreator, or a creator loaded by class name. All
 * three share the context, ad unit id and parameters fixed at construction. The remote route
 * returns null on failure.
 */
package app.ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.internal.ads.Sh;
import com.google.android.gms.internal.ads.Uh;
import com.google.android.gms.internal.ads.Yh;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.fi;

public final class RewardedAdFactory extends AdLoaderBase {
	public final Context context;
	public final String adUnitId;
	public final df requestParams;

	public RewardedAdFactory(Context context, String adUnitId, df requestParams) {
		this.context = context;
		this.adUnitId = adUnitId;
		this.requestParams = requestParams;
	}

	@Override
	public final Object createFallback() {
		// Records that the rewarded format fell back before handing out an AdInspectorServiceStub
		// in place of a real ad.
		AdLoaderFactory.recordFallback(context, "rewarded");
		return new AdInspectorServiceStub();
	}

	@Override
	public final Object createWithCreator(IAdsCreator iAdsCreator) {
		dynamic.ObjectWrapperImpl objectWrapperImpl = new dynamic.ObjectWrapperImpl(this.context);
		// The context is wrapped in an ObjectWrapperImpl and passed with the unit id, parameters
		// and a fixed integer argument.
		return iAdsCreator.createRewardedAd(objectWrapperImpl, this.adUnitId, this.requestParams, 251815200);
	}

	@Override
	public final Object createRemote() {
		Object object;
		String str = this.adUnitId;
		df params = this.requestParams;
		Context context = this.context;
		dynamic.ObjectWrapperImpl objectWrapperImpl = new dynamic.ObjectWrapperImpl(context);
		try {
			object = ((Yh) android.support.v4.media.session.k_2.Z(context, "com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl", new fi())).q5(objectWrapperImpl, str, params);
		} catch (RemoteException | zzr e) {
			adsutil.AdLog.logException("#007 Could not call remote method.", e);
			return null;
		}
		if (object == null) {
			return null;
		}
		IInterface queryLocalInterface = ((IBinder) object).queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
		// A result from this process is used directly as a Uh; any other binder is wrapped in an
		// Sh.
		if (queryLocalInterface instanceof Uh) {
			return (Uh) queryLocalInterface;
		}
		return new Sh((IBinder) object);
	}
}
