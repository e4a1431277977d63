/*
 * Turns each native template into one layout-backed view. LayoutNativeView inflates the layout
 * into itself, looks up a fixed set of child ids and forwards both BaseNativeView entry points to
 * the base helpers with those children. Subclasses fix only the layout and the small flag, so
 * variants that share a layout render the same and differ only as types. Small and medium layouts
 * get match-width, wrap-height params; full layouts keep whatever the parent gives.
 */
package com.elnetra.base.customviews.ads

import adplace.NativeAdPlace
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.elnetra.base.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** A native template inflated from [layout]; small layouts have no media view. */
open class LayoutNativeView(context: Context, layout: Int, small: Boolean) : BaseNativeView(context) {
    /**
     * Must stay above the property initializers: Kotlin runs init blocks and initializers in
     * source order, and the findViewById calls below find nothing until the layout has been
     * inflated.
     */
    init {
        LayoutInflater.from(context).inflate(layout, this)
        if (small || layout == R.layout.native_medium) setupDefaultSmallMedium()
    }

    /**
     * Every id here except media must exist in the layout; the declared non-null types make a
     * missing one fail while the view is being constructed.
     */
    private val nativeAdView: NativeAdView = findViewById(R.id.nativeAdView)
    private val icon: ImageView = findViewById(R.id.icon)
    private val cta: TextView = findViewById(R.id.cta)
    private val primary: TextView = findViewById(R.id.primary)
    private val body: TextView = findViewById(R.id.body)
    /**
     * Nullable because small layouts have no media view; both helpers then skip it.
     */
    private val media: MediaView? = findViewById(R.id.media)
    private val cvAdBadge = findViewById<android.view.View>(R.id.cvAdBadge)
    private val adBadge: TextView = findViewById(R.id.adBadge)

    override fun bindNativeAdPlace(nativeAdPlace: NativeAdPlace) =
        applyNativeAdPlace(nativeAdPlace, this, icon, cta, primary, body, media, cvAdBadge, adBadge)

    override fun setNativeAd(nativeAd: NativeAd) =
        setNativeImpl(nativeAd, nativeAdView, icon, cta, primary, body, media, adBadge)
}

/**
 * All medium variants pass native_medium with small false; the layout check in init still gives
 * them match-width, wrap-height params.
 */
class NativeMediumView(context: Context) : LayoutNativeView(context, R.layout.native_medium, false)
class NativeMediumCtaMiddleView(context: Context) : LayoutNativeView(context, R.layout.native_medium, false)
class NativeMediumCtaTopView(context: Context) : LayoutNativeView(context, R.layout.native_medium, false)
class NativeMediumCtaRightView(context: Context) : LayoutNativeView(context, R.layout.native_medium, false)
class NativeMediumCtaRightTopView(context: Context) : LayoutNativeView(context, R.layout.native_medium, false)
class NativeMediumMediaTopView(context: Context) : LayoutNativeView(context, R.layout.native_medium, false)
class NativeMediumMediaBottomView(context: Context) : LayoutNativeView(context, R.layout.native_medium, false)
class NativeMediumMediaRightView(context: Context) : LayoutNativeView(context, R.layout.native_medium, false)
class NativeMediumMediaLeftView(context: Context) : LayoutNativeView(context, R.layout.native_medium, false)
/**
 * Example: NativeSmallCtaTopView inflates native_small with small true, so init sizes it
 * match-width, wrap-height.
 */
class NativeSmallIconLeftView(context: Context) : LayoutNativeView(context, R.layout.native_small, true)
class NativeSmallIconRightView(context: Context) : LayoutNativeView(context, R.layout.native_small, true)
class NativeSmallCtaTopView(context: Context) : LayoutNativeView(context, R.layout.native_small, true)
class NativeSmallCtaRightView(context: Context) : LayoutNativeView(context, R.layout.native_small, true)
/**
 * Full variants pass native_full with small false, so init sets no params and their size comes
 * from the parent.
 */
class NativeFullView(context: Context) : LayoutNativeView(context, R.layout.native_full, false)
class NativeFullCtaTopView(context: Context) : LayoutNativeView(context, R.layout.native_full, false)
class NativeFullCtaRightView(context: Context) : LayoutNativeView(context, R.layout.native_full, false)
class NativeFullCtaRightTopView(context: Context) : LayoutNativeView(context, R.layout.native_full, false)
