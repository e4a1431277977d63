package app.ads.state

import adplace.BannerAdPlace
import adplace.NativeAdPlace
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd

/** What an ad row of a list shows (AdsSound.adsUiResource): nothing, a banner or a native ad, loaded or sized. */
sealed class UiResource

object AdStateEmpty : UiResource()

class AdStateBanner(val place: BannerAdPlace, val slot: String, val adView: AdView) : UiResource()

class AdStateSmallBanner(val adSize: BannerAdPlace) : UiResource()

class AdStateAdaptive(val adSize: BannerAdPlace) : UiResource()

class AdStateMrec(val place: NativeAdPlace, val slot: String, val nativeAd: NativeAd) : UiResource()
