/*
 * Callback that takes two strings for an app event and can be called across a binder.
 */
package app.ads.client;

import android.os.IInterface;

public interface AppEventListener extends IInterface {

	public void onAppEvent(String string, String string2);
}
