/*
 * Declares a binder interface that yields a gf through getAdapterCreator and a zzex through
 * getLiteSdkVersion.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.internal.ads.gf;

public interface MobileAdsInfo extends IInterface {
    gf getAdapterCreator();

    zzex getLiteSdkVersion();
}
