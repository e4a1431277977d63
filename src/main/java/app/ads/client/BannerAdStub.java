/*
 * Fallback banner ad that never loads anything. loadAd logs that the lightweight SDK needs current
 * Google Play services, posts an ActionRunnable built from this stub to ZoomPanUpdate.handler, and
 * returns false. Getters report an idle, empty ad: null listeners, sizes and names, false for
 * loading, ready and loaded, and an empty metadata Bundle. Lifecycle calls such as pause, resume
 * and destroy do nothing, and setAdListener is the only setter that keeps its argument.
 */
package app.ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzfw;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.internal.ads.Jh;
import com.google.android.gms.internal.ads.Na;
import com.google.android.gms.internal.ads.Y7_2;

import util.Logger;
import util.ZoomPanUpdate;

public final class BannerAdStub extends BannerListenerBase {
    /**
     * The only state this stub holds; the runnable posted by loadAd is given the whole stub, not
     * just this field.
     */
    public IAdListener adListener;

    @Override
    public final IAdListener getAdListener() {
        // Returns null even after setAdListener has stored a listener.
        return null;
    }

    @Override
    public final boolean loadAd(zzm request) {
        Logger.d("This app is using a lightweight version of the Google Mobile Ads SDK" +
                " that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Queued rather than run, so it fires after loadAd has already returned false; selector 3
        // here differs from the 5 used by AdInspectorServiceStub.
        ZoomPanUpdate.handler.post(new actions.ActionRunnable(this, 3));
        // False tells the caller that no load was started.
        return false;
    }

    @Override
    public final Bundle getAdMetadata() {
        // Empty Bundle rather than null, so metadata lookups find no keys instead of failing on
        // null.
        return new Bundle();
    }

    @Override
    public final AppEventListener getAppEventListener() {
        return null;
    }

    @Override
    public final IAdStub getAdStub() {
        return null;
    }

    /**
     * Always idle, so a caller polling for a load never sees one in progress.
     */
    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final wrapper.IObjectWrapper getContextWrapper() {
        return null;
    }

    @Override
    public final void setAdLifecycleListener(IAdLifecycleListener iAdLifecycleListener) {

    }

    @Override
    public final IVideoController getVideoController() {
        return null;
    }

    @Override
    public final void pause() {

    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public final String getAdUnitName() {
        return null;
    }

    @Override
    public final String getResponseInfo() {
        return null;
    }

    /**
     * Nothing to release: the stub holds only the listener reference.
     */
    @Override
    public final void destroy() {

    }

    @Override
    public final void setAdOptions(zzfw adOptions) {

    }

    @Override
    public final void resume() {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    /**
     * No size is kept, and setAdSize discards its argument, so this stays null even after a size
     * is set.
     */
    @Override
    public final zzr getAdSize() {
        return null;
    }

    @Override
    public final boolean isLoaded() {
        return false;
    }

    @Override
    public final void startAdLoop() {
    }

    @Override
    public final void stopAdLoop() {
    }

    @Override
    public final void clearAdLoop() {
    }

    @Override
    public final void setAdRequestListener(IAdRequestListener adRequestListener) {
    }

    @Override
    public final void setAdMetadataListener(Na adMetadataListener) {
    }

    @Override
    public final void setManualImpressionsEnabled(boolean manualImpressionsEnabled) {
    }

    @Override
    public final void setRewardListener(Jh jh) {
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {
    }

    @Override
    public final void setContextWrapper(wrapper.IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void setFullScreenCallback(IFullScreenCallback fullScreenCallback) {
    }

    /**
     * Overwrites any earlier listener; null is accepted and clears it.
     */
    @Override
    public final void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void recordImpression() {
    }

    @Override
    public final void setAdOptionsProvider(zzx adOptionsProvider) {
    }

    @Override
    public final void setOnPaidEventListener(Y7_2 listener) {
    }

    @Override
    public final void setAdSize(zzr adSize) {
    }

    @Override
    public final void setImmersiveMode(boolean immersiveMode) {
    }

    @Override
    public final void setCorrelationIdProvider(CorrelationIdProxy correlationIdProvider) { }

    /**
     * Unlike loadAd, this entry point neither logs nor posts anything, so adLoadCallback is not
     * called from here.
     */
    @Override
    public final void loadAdRequest(zzm request, IAdLoadCallback adLoadCallback) { }
}
