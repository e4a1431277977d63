/*
 * Gives every native-ad template two entry points: bindNativeAdPlace sets how a placement looks,
 * and setNativeAd fills in the loaded ad. Subclasses route both into the shared helpers
 * applyNativeAdPlace and setNativeImpl, passing their own child views. applyNativeAdPlace touches
 * only the root tag, the media view and the badge container. setNativeImpl writes the ad's assets
 * into the views, registers those views with the NativeAdView and hands the ad over last.
 */
package com.elnetra.base.customviews.ads

import adplace.NativeAdPlace
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Base of the native-ad templates shown by BannerNativeContainerLayout. */
abstract class BaseNativeView : FrameLayout {
    /**
     * The one-argument constructor serves creation from code; the other two are the ones the
     * layout inflater calls for XML.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun bindNativeAdPlace(nativeAdPlace: NativeAdPlace)

    abstract fun setNativeAd(nativeAd: NativeAd)

    /** Small and medium templates span the width and wrap their height. */
    fun setupDefaultSmallMedium() {
        // LayoutParams here resolves to FrameLayout.LayoutParams; a parent of another kind
        // converts it on addView but keeps the width and height.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Shows the media view only when the place asks for a media ratio. */
    fun applyNativeAdPlace(
        place: NativeAdPlace, root: View, icon: ImageView, cta: TextView, primary: TextView,
        body: TextView, media: MediaView?, cvAdBadge: View, adBadge: TextView,
    ) {
        root.tag = place.adPlaceName
        // Any ratio other than Unspecified keeps the media area visible; Unspecified sets it to
        // GONE so it takes no space. Layouts without a media view pass null and skip this step.
        media?.visibility = if (place.mediaRatio != adplace.MediaRatio.Unspecified) View.VISIBLE else View.GONE
        cvAdBadge.visibility = View.VISIBLE
    }

    /** Fills the template from the ad's assets and registers its views with the NativeAdView. */
    fun setNativeImpl(
        ad: NativeAd, nativeAdView: NativeAdView, icon: ImageView, cta: TextView, primary: TextView,
        body: TextView, media: MediaView?, adBadge: TextView,
    ) {
        primary.text = ad.headline
        body.text = ad.body
        cta.text = ad.callToAction
        icon.setImageDrawable(ad.icon?.drawable)
        // A missing icon clears any drawable left from an earlier ad and collapses the view.
        icon.visibility = if (ad.icon != null) View.VISIBLE else View.GONE
        nativeAdView.setHeadlineView(primary)
        nativeAdView.setBodyView(body)
        nativeAdView.setCallToActionView(cta)
        nativeAdView.setIconView(icon)
        media?.let { nativeAdView.setMediaView(it) }
        // Called only after every asset view is registered, which is the order the SDK expects so
        // it can track impressions and clicks on those views.
        nativeAdView.setNativeAd(ad)
    }
}
