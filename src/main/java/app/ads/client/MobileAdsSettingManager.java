/*
 * Declares the settings operations that MobileAdsSettingProxy sends across a binder and
 * MobileAdsSettingStub dispatches to concrete code. Each method has its own transaction code, used
 * by both of those classes. Adding a method, or changing a code or an argument order, needs
 * matching edits in the proxy and the stub.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzfr;
import com.google.android.gms.internal.ads.de;
import com.google.android.gms.internal.ads.gf;

import java.util.List;

import wrapper.IObjectWrapper;

public interface MobileAdsSettingManager extends IInterface {
    void resetAdInspector();

    void initialize();

    void setAdSize(zzfr adSize);

    void setPluginVersion(String pluginVersion);

    void setAppVolume(float volume);

    List getInitializationStatuses();

    void setAppId(String appId);

    void registerInitializationCallback(de callback);

    boolean isAppMuted();

    void setAdInspectorClosedListener(AdInspectorClosedListener listener);

    void setRequestAgent(String requestAgent);

    void setTestDeviceEnabled(boolean enabled);

    void setAppMuted(boolean muted);

    void setAdapterCreator(gf adapterCreator);

    /**
     * The string comes first here, but the transaction carries the wrapper binder before the
     * string.
     */
    void setAdUnitCallback(String adUnit, IObjectWrapper wrapper);

    void setSettingsCallback(String setting, IObjectWrapper wrapper);

    String getAppIdentifier();

    float getAppVolume();
}
