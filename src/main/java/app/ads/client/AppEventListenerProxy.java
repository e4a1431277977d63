/*
 * Sends app event callbacks to a remote listener: each call packs its arguments into a parcel and
 * sends it through the binder held by the n7_2 base.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.n7_2;

public final class AppEventListenerProxy extends n7_2 implements AppEventListener {
	
	public AppEventListenerProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener", 0);
	}

	@Override
	public final void onAppEvent(String string, String string2) {
		Parcel parcel = F();
		parcel.writeString(string);
		parcel.writeString(string2);
		// Transaction code 1 must match the single code that AppEventListenerStub.v5 accepts, and
		// the strings go in the order the stub reads them.
		G4(1, parcel);
	}

}
