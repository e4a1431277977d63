/*
 * Turns a binder into an object for the overlay creator descriptor. A binder from this process
 * that holds an Hg is returned as is, and any other binder is wrapped in a new Fg.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.Fg;
import com.google.android.gms.internal.ads.Gg;
import com.google.android.gms.internal.ads.Hg;

public final class AdOverlayCreator implements adsutil.BinderInterfaceCreator {
	@Override
	public final Object fromBinder(IBinder iBinder) {
		IBinder iBinder2 = (IBinder) iBinder;
		int i = Gg.a;
		// A null binder gives null rather than a wrapper, so callers must handle the missing case.
		if (iBinder2 == null) {
			return null;
		}
		IInterface queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
		// queryLocalInterface gives an object only for an in-process binder registered under this
		// descriptor; a remote binder gives null and falls through to Fg.
		if (queryLocalInterface instanceof Hg) {
			return (Hg) queryLocalInterface;
		}
		return new Fg(iBinder2);
	}
}
