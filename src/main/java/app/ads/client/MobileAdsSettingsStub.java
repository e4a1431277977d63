/*
 * Settings manager whose initialize only logs that MobileAdsSettingsManager was not created and
 * posts an ActionRunnable for this object to ZoomPanUpdate.handler. registerInitializationCallback
 * stores its de callback in settings. Every other method ignores its input or reports defaults
 * such as no statuses, an unmuted app, full volume and an empty app id.
 */
package app.ads.client;

import com.google.android.gms.ads.internal.client.zzfr;
import com.google.android.gms.internal.ads.de;
import com.google.android.gms.internal.ads.gf;

import java.util.Collections;
import java.util.List;

import util.Logger;
import util.ZoomPanUpdate;

public final class MobileAdsSettingsStub extends MobileAdsSettingStub {
    /**
     * Null until registerInitializationCallback runs; the runnable posted by initialize is given
     * this whole object.
     */
    public de settings;

    @Override
    public final List getInitializationStatuses() {
        // Shared immutable empty list, so callers that try to add to it get
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void resetAdInspector() {
    }

    @Override
    public final void initialize() {
        Logger.d("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // Queued, so it runs after initialize returns; selector 4 differs from the 3 and 5 used by
        // the ad stubs.
        ZoomPanUpdate.handler.post(new actions.ActionRunnable(this, 4));
    }

    @Override
    public final void setAdSize(zzfr adSizeParcel) {
    }

    @Override
    public final void setPluginVersion(String pluginVersion) {
    }

    @Override
    public final void setAppVolume(float volume) {
    }

    @Override
    public final void setAppId(String appId) {
    }

    @Override
    public final void registerInitializationCallback(de iniCallback) {
        // A second registration replaces the first callback.
        this.settings = iniCallback;
    }

    @Override
    public final boolean isAppMuted() {
        // Reports unmuted whatever setAppMuted received, since that setter stores nothing.
        return false;
    }

    @Override
    public final void setAdInspectorClosedListener(AdInspectorClosedListener adInspectorClosedListener) {

    }

    @Override
    public final void setRequestAgent(String requestAgent) {
    }

    @Override
    public final void setTestDeviceEnabled(boolean testDevice) {
    }

    @Override
    public final void setAppMuted(boolean mute) {

    }

    @Override
    public final void setAdapterCreator(gf adapterCreator) {

    }

    @Override
    public final String getAppIdentifier() {
        // Empty string rather than null.
        return "";
    }

    @Override
    public final void setAdUnitCallback(String adUnit, wrapper.IObjectWrapper settings) {
    }

    @Override
    public final float getAppVolume() {
        // Full volume regardless of setAppVolume, which keeps nothing.
        return 1.0f;
    }

    @Override
    public final void setSettingsCallback(String ownerLoggerName, wrapper.IObjectWrapper callback) {
    }
}
