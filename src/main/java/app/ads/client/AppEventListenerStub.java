/*
 * Receives app event calls over a binder: v5 turns transaction 1 into an onAppEvent call, and
 * asInterface picks between a local listener and an AppEventListenerProxy.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.A7_2;
import com.google.android.gms.internal.ads.o7_2;
import com.google.android.gms.internal.ads.p7_2;

public abstract class AppEventListenerStub extends o7_2 implements AppEventListener  {

	public AppEventListenerStub() {
		super("com.google.android.gms.ads.internal.client.IAppEventListener");
	}

	public static AppEventListener asInterface(IBinder iBinder) {
		IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
		
		// A listener in this process comes back directly and skips parceling; a remote binder gets
		// a proxy.
		if (iInterface instanceof AppEventListener) {
			return (AppEventListener) iInterface;
		}
		return new AppEventListenerProxy(iBinder);
	}
	
	@Override
	public final boolean v5(int i, Parcel parcel, Parcel parcel2) {
		// Any code other than 1 returns false, reporting the transaction as unhandled.
		if (i != 1) {
			return false;
		}
		String string = parcel.readString();
		String string2 = parcel.readString();
		p7_2.b(parcel);
		((A7_2) this).onAppEvent(string, string2);
		// Writing no exception before returning true tells the caller the call succeeded.
		parcel2.writeNoException();
		return true;
	}
	
}
