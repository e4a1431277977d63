/*
 * Provides the loading placeholders that stand in for banner and native templates. Each class
 * inflates one of four shimmer layouts into a ShimmerFrameLayout. bindNativeAdPlace applies the
 * same media rule as the native templates, so the placeholder matches the ad that replaces it. The
 * many subclasses differ only by type, and variants that share a layout look identical.
 */
package com.elnetra.base.customviews.shimmer

import adplace.NativeAdPlace
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.elnetra.base.R
import com.facebook.shimmer.ShimmerFrameLayout

/** A shimmering placeholder, drawn from [layout], shown while a banner or native ad loads. */
open class BaseShimmerBannerNative(context: Context, layout: Int) : ShimmerFrameLayout(context) {
    init {
        // Passing this as the root attaches the inflated layout as a child, which the shimmer
        // effect then draws over.
        LayoutInflater.from(context).inflate(layout, this)
    }

    /** The media placeholder shows only when the place asks for a media ratio. */
    fun bindNativeAdPlace(nativeAdPlace: NativeAdPlace) {
        // The nullable lookup makes this a no-op on layouts without a media view, such as the
        // banner one. Otherwise Unspecified hides the view and any other ratio shows it.
        findViewById<View?>(R.id.media)?.visibility = if (nativeAdPlace.mediaRatio != adplace.MediaRatio.Unspecified) View.VISIBLE else View.GONE
    }
}

/**
 * Uses shimmer_banner; every other class here uses the small, medium or full layout.
 */
class ShimmerBannerAnchored(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_banner)
class ShimmerSmall(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_small)
class ShimmerSmallIconLeft(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_small)
class ShimmerSmallIconRight(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_small)
class ShimmerSmallCtaTop(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_small)
class ShimmerSmallCtaRight(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_small)
class ShimmerMedium(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_medium)
class ShimmerMediumCtaMiddle(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_medium)
class ShimmerMediumCtaTop(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_medium)
class ShimmerMediumCtaRight(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_medium)
class ShimmerMediumCtaRightTop(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_medium)
class ShimmerMediumMediaTop(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_medium)
class ShimmerMediumMediaBottom(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_medium)
class ShimmerMediumMediaLeft(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_medium)
class ShimmerMediumMediaRight(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_medium)
/**
 * Example: ShimmerFullCtaTop and ShimmerFull both inflate shimmer_full and look the same.
 */
class ShimmerFull(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_full)
class ShimmerFullCtaTop(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_full)
class ShimmerFullCtaRight(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_full)
class ShimmerFullCtaRightTop(context: Context) : BaseShimmerBannerNative(context, R.layout.shimmer_full)
