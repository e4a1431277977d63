/*
 * Prepares a native ad request for one NativeAdUnit as a coroutine body. It builds an AdLoader on
 * the placement's ad unit id, routes loaded native ads to NativeAdLoadedHandler and load events to
 * BannerAdListener, and applies native options. invokeSuspend and invoke return the built loader
 * without calling loadAd.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.unit.NativeAdUnit;
import callbacks.NativeAdLoadedHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import placement.AdPlacement;

public final class NativeAdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Activity activity;
    public final AdController manager;
    public final NativeAdUnit adState;
    /**
     * This value is passed to setMediaAspectRatio below; the AdChoices position itself is fixed at
     * 1.
     */
    public final int adChoicesPlacement;
    public final VideoOptions videoOptions;

    public NativeAdLoadCoroutine(Activity activity, AdController controller, NativeAdUnit nativeAdUnit, int i, VideoOptions videoSettings, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.manager = controller;
        this.adState = nativeAdUnit;
        this.adChoicesPlacement = i;
        this.videoOptions = videoSettings;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create copies every captured argument into a new instance for the given continuation.
        int i = this.adChoicesPlacement;
        VideoOptions videoSettings = this.videoOptions;
        return new NativeAdLoadCoroutine(this.activity, this.manager, this.adState, i, videoSettings, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        AdPlacement appAd = this.adState.getPlacement();
        String adUnitId = appAd.getAdUnitId();

        AdLoader.Builder builder = new AdLoader.Builder(this.activity, adUnitId);

        // The handler gets the same unit and controller as the listener, so both sides of a load
        // report on one unit.
        NativeAdLoadedHandler handler = new NativeAdLoadedHandler(4, this.adState, this.manager);

        builder.forNativeAd(handler);

        builder.withAdListener(new BannerAdListener(this.manager, this.adState, this.activity));

        NativeAdOptions.Builder adSize = new NativeAdOptions.Builder();
        adSize.setMediaAspectRatio(this.adChoicesPlacement);
        adSize.setAdChoicesPlacement(1);
        // Asks the SDK for custom mute-this-ad support.
        adSize.setRequestCustomMuteThisAd(true);
        adSize.setVideoOptions(this.videoOptions);
        builder.withNativeAdOptions(adSize.build());

        return builder.build();
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NativeAdLoadCoroutine coroutine = (NativeAdLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        // Runs a fresh copy and hands back its AdLoader.
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }
}
