/*
 * Binds the n7_2 base to a binder under the ad preloader creator descriptor, adding no calls of
 * its own.
 */
package app.ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.n7_2;

public final class AdPreloaderCreatorProxy extends n7_2 {

	public AdPreloaderCreatorProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator", 0);
	}
}
