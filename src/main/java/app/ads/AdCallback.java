/*
 * Reacts to the full-screen lifecycle of one AdUnit shown by the Google Mobile Ads SDK. When the
 * ad shows, the unit is flagged as showing and not ready. When it is dismissed or fails to show,
 * the unit is reset, reloaded if its placement allows, and the close is reported to the
 * AdController. Dismissing an interstitial also updates the static FullScreenAdState counters and
 * capping timer, which every callback instance shares. Impressions go to a Facebook app-events
 * logger and show failures go to Crashlytics; follow-up work runs as coroutines on the
 * controller's scope.
 */
package app.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import adsconfig.InterstitialAdsConfig;
import app.ads.unit.AdUnit;
import app.ads.unit.CappingTimer;
import app.ads.unit.FullScreenAdState;
import app.ads.unit.InterstitialAdUnit;
import app.ads.unit.RewardedAdUnit;
import app.ads.unit.RewardedInterstitialAdUnit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.adconfig.RemoteAdConfigProvider;
import outcome.ShowOutcome;
import placement.AdFormat;
import app.util.Clock;
import ui.ActivityHelper;

public final class AdCallback extends FullScreenContentCallback {
    public final AdUnit ad;
    public final AdController manager;
    public final Activity activity;

    public AdCallback(AdController controller, AdUnit adUnit, Activity activity) {
        this.ad = adUnit;
        this.manager = controller;
        this.activity = activity;
    }

    @Override
    public final void onAdImpression() {
        // The logger is skipped once the crash shield has flagged it, and anything thrown while
        // logging goes to the shield instead of propagating, so impression tracking cannot break
        // the ad callback.
        AppEventsLogger logger = this.manager.eventTracker.getValue();
        if (CrashShieldHandler.isObjectCrashing(logger)) {
            return;
        }
        try {
            logger.logEvent("AdImpression");
        } catch (Throwable e1) {
            CrashShieldHandler.handleThrowable(e1, logger);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdUnit unit = this.ad;
        String adUnitId = unit.getPlacement().getName();
        StringBuilder logTag = new StringBuilder();
        logTag.append(this.ad.getTag());
        logTag.append(" ");
        logTag.append(adUnitId);
        int adSource = 3;

        Log.i("AdmobManager", logTag + " Showed");
        ActivityHelper.onFullScreenShown(this.activity, adSource);

        // The unit stays flagged as showing until onAdDismissedFullScreenContent clears it, and is
        // not reported ready meanwhile.
        unit.isShowing = true;
        unit.isReady = false;

        String adName = "act_app_open_first";
        // AdShownTask is launched for auto-reload units and for the two app-open placements even
        // when their autoReload is false. For example, a unit named act_app_open with autoReload
        // false still launches it.
        if (unit.autoReload || CollectionsKt.listOf(new String[]{adName, "act_app_open"}).contains(adUnitId)) {
            AdController controller = this.manager;
            BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdShownTask(controller, adUnitId, null));
        }
    }

    @Override
    public final void onAdClicked() {
        AdUnit unit = this.ad;
        String name = unit.getPlacement().getName();
        AdController controller = this.manager;
        controller.onAdClicked(name);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {

        AdUnit unit = this.ad;
        String name = unit.getPlacement().getName();
        StringBuilder sb = new StringBuilder();
        sb.append(unit.getTag());
        sb.append(" ");
        sb.append(name);
        Log.i("AdmobManager", sb + " Dismissed");
        unit.isShowing = false;

        ActivityHelper.onFullScreenDismissed(this.activity);

        // This time is shared by all full-screen units, so it holds the latest dismissal of any of
        // them.
        FullScreenAdState.lastDismissTime = Clock.now();
        boolean isBanner = unit instanceof InterstitialAdUnit;
        // For an interstitial the flag stays true and the amount stays 0. Rewarded and
        // rewarded-interstitial units pass their own earned flag and amount, and any other unit
        // passes false and 0.
        int rewardAmount = 0;
        boolean isNative = true;

        if (isBanner) {
            FullScreenAdState.interstitialCount++;

            InterstitialAdsConfig configAd = ((RemoteAdConfigProvider) this.manager.configProvider).getConfigInterstitialAds();
            long time = configAd.getTimeInterval();
            // The capping countdown starts only when the start time is zero, meaning no window is
            // running. Any leftover timer is cancelled first so only one ticks. A timeInterval of
            // 30 gives a 30000 ms countdown that ticks every 1000 ms.
            if (FullScreenAdState.cappingStartTime == 0) {
                FullScreenAdState.cappingStartTime = Clock.now();
                CountDownTimer countDownTimer = FullScreenAdState.cappingTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    FullScreenAdState.cappingTimer = null;
                }
                FullScreenAdState.cappingTimer = new CappingTimer(time * 1000, 1000L).start();
            }
        } else if (unit instanceof RewardedAdUnit) {
            RewardedAdUnit rewardedAd = (RewardedAdUnit) unit;
            isNative = rewardedAd.rewardEarned;
            rewardAmount = rewardedAd.rewardAmount;
        } else if (unit instanceof RewardedInterstitialAdUnit) {
            RewardedInterstitialAdUnit rewardedInterstitialAd = (RewardedInterstitialAdUnit) unit;
            isNative = rewardedInterstitialAd.rewardEarned;
            rewardAmount = rewardedInterstitialAd.rewardAmount;
        } else {
            isNative = false;
        }

        // The reset comes before reloadAd and handleAdClosed, so both act on a cleared unit.
        unit.reset();

        if (unit.getPlacement().isAutoReload()) {
            AdController controller = this.manager;
            Activity activity = this.activity;
            controller.reloadAd(activity, name, unit.autoReload);
        }

        AdController controller = this.manager;
        ShowOutcome.Done outcome = ShowOutcome.Done.INSTANCE;
        // The flag and amount chosen above reach the controller together with a Done outcome.
        controller.handleAdClosed(name, isNative, rewardAmount, outcome);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AdUnit adUnit = this.ad;
        String adUnitId = adUnit.getPlacement().getName();
        StringBuilder logTag = new StringBuilder();
        logTag.append(adUnit.getTag());
        logTag.append(" ");
        logTag.append(adUnitId);
        Log.i("AdmobManager", logTag + " Failed to show");
        int adError = 3;
        boolean isSkipAd = false;

        int errorCode = error.getCode();
        // Every failure, code 3 included, is recorded to Crashlytics as a non-fatal whose message
        // is the code, a semicolon and the SDK message.
        FirebaseCrashlytics.getInstance().recordException(new Throwable(errorCode + "; " + error.getMessage()));

        // Code 3 is handled as a skip: the unit keeps its state, is not reloaded, and
        // AdShowFailedTask receives true. Any other code resets the unit and reloads it when the
        // placement allows.
        if (errorCode == adError) {
            isSkipAd = true;
        } else {
            adUnit.reset();
            if (adUnit.getPlacement().isAutoReload()) {
                Activity activity = this.activity;
                AdController controller = this.manager;
                boolean autoReload = adUnit.autoReload;
                controller.reloadAd(activity, adUnitId, autoReload);
            }
        }

        String adName1 = "act_app_open_first";
        String adName2 = "act_app_open";

        AdController controller = this.manager;
        BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdShowFailedTask(controller, adUnitId, isSkipAd, null));

        // The two app-open placements are not closed here. Every other placement is closed, with
        // the flag true only for an interstitial format and an amount of 0.
        if (!CollectionsKt.listOf(new String[]{adName1, adName2}).contains(adUnitId)) {
            boolean isInterstitial = adUnit.getPlacement().getFormat() instanceof AdFormat.Interstitial;
            ShowOutcome.Done outcome = ShowOutcome.Done.INSTANCE;
            int value = 0;
            controller.handleAdClosed(adUnitId, isInterstitial, value, outcome);
        }
    }
}
