package app.ads;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzfw;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.zzbfv;

import adunits.NativeAdUnit;
import callbacks.NativeAdLoadedHandler;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import function.BinaryFunction;
import gads.NativeLoaderBuilder;
import gads.VideoSettings;
import gadsclient.AdLoaderClient;
import logging.AdsLog;
import nativeoptions.NativeOptionsBuilder;
import placement.AdPlacement;
import scope.CoroutineScopeRef;
import unit.UnitValue;
import utils.AnalyticsLogger;

public final class NativeAdLoadCoroutine extends SuspendBlock implements BinaryFunction {

    public final Activity activity;
    public final AdController manager;
    public final NativeAdUnit adState;
    public final int adChoicesPlacement;
    public final VideoSettings videoOptions;

    public NativeAdLoadCoroutine(Activity activity, AdController controller, NativeAdUnit nativeAdUnit, int i, VideoSettings videoSettings, ResumeHandle completion) {
        super(2, completion);
        this.activity = activity;
        this.manager = controller;
        this.adState = nativeAdUnit;
        this.adChoicesPlacement = i;
        this.videoOptions = videoSettings;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        int i = this.adChoicesPlacement;
        VideoSettings videoSettings = this.videoOptions;
        return new NativeAdLoadCoroutine(this.activity, this.manager, this.adState, i, videoSettings, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AnalyticsLogger.throwOnFailure(obj);

        AdPlacement appAd = this.adState.placement;
        String adUnitId = this.manager.getAdUnit(appAd).getId();

        NativeLoaderBuilder builder = new NativeLoaderBuilder(this.activity, adUnitId);
        AdLoaderClient client = builder.loader;

        NativeAdLoadedHandler handler = new NativeAdLoadedHandler(4, this.adState, this.manager);

        try {
            // If the native listener cannot be attached, this is only logged and loading
            // continues.
            client.setNativeListener(new ug(handler));
        } catch (RemoteException e1) {
            AdsLog.warn("Failed to add google native ad listener", e1);
        }

        builder.withAdListener(new BannerAdListener(this.manager, this.adState, this.activity));

        NativeOptionsBuilder adSize = new NativeOptionsBuilder();
        // The constructor's int goes into mediaAspectRatio, while the builder's adChoicesPlacement
        // is always 1.
        adSize.mediaAspectRatio = this.adChoicesPlacement;
        adSize.adChoicesPlacement = 1;
        adSize.customMuteThisAd = true;
        adSize.videoOptions = this.videoOptions;

        // These builder fields are read into locals after the assignments above, so the parcel
        // carries the values just set.
        boolean a1 = adSize.returnUrlsForImages;
        int b2 = adSize.mediaAspectRatio;
        boolean c = adSize.requestMultipleImages;
        int e2 = adSize.adChoicesPlacement;
        VideoSettings d = adSize.videoOptions;
        boolean f1 = adSize.customMuteThisAd;
        boolean g1 = adSize.customClickGestureEnabled;
        int h = adSize.swipeGestureDirection;
        int i = adSize.gestureTypeOrdinal;

        try {
            // A null VideoSettings gives a null video parcel.
            zzfw videoOptionsParcel = d != null ? new zzfw(d) : null;
            // gestureTypeOrdinal is passed minus one, so an ordinal of 1 is sent as 0.
            zzbfv optionsParcel = new zzbfv(4, a1, -1, c, e2, videoOptionsParcel, f1, b2, h, g1, i - 1);
            client.setNativeOptions(optionsParcel);
        } catch (RemoteException e3) {
            // If setting the options fails, this is logged and build still runs.
            AdsLog.warn("Failed to specify native ad options", e3);
        }
        return builder.build();
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NativeAdLoadCoroutine coroutine = (NativeAdLoadCoroutine) create((CoroutineScopeRef) scope, (ResumeHandle) completion);
        // Unlike AdLoadRetryCoroutine, this returns invokeSuspend's result, which is the built
        // loader.
        return coroutine.invokeSuspend(UnitValue.INSTANCE);
    }
}
