/*
 * A FrameLayout that holds one ad slot at a time: a loading shimmer sized for a banner or native
 * placement, then the loaded AdView or a native-ad view chosen by the placement type. Each setter
 * clears the current children before adding its own, so the last call decides what is shown. The
 * public flags link the calls. setAdView and hasVideoContent turn on a height cap in measurement,
 * using the height that onSizeChanged records in cachedHeight. nativeAdShown stops a later native
 * shimmer call from replacing an ad that is already shown.
 */
package com.elnetra.base.customviews.ads

import android.util.Log

import com.elnetra.base.R.color as ColorRes
import com.elnetra.base.R.dimen as DimenRes

import android.content.Context
import android.os.RemoteException
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import adplace.BannerAdPlace
import adplace.BannerAdType
import adplace.NativeAdPlace
import adplace.NativeAdType

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.elnetra.base.customviews.shimmer.BaseShimmerBannerNative
import com.elnetra.base.customviews.shimmer.ShimmerBannerAnchored
import com.elnetra.base.customviews.shimmer.ShimmerFull
import com.elnetra.base.customviews.shimmer.ShimmerFullCtaRight
import com.elnetra.base.customviews.shimmer.ShimmerFullCtaRightTop
import com.elnetra.base.customviews.shimmer.ShimmerFullCtaTop
import com.elnetra.base.customviews.shimmer.ShimmerMedium
import com.elnetra.base.customviews.shimmer.ShimmerMediumCtaMiddle
import com.elnetra.base.customviews.shimmer.ShimmerMediumCtaRight
import com.elnetra.base.customviews.shimmer.ShimmerMediumCtaRightTop
import com.elnetra.base.customviews.shimmer.ShimmerMediumCtaTop
import com.elnetra.base.customviews.shimmer.ShimmerMediumMediaBottom
import com.elnetra.base.customviews.shimmer.ShimmerMediumMediaLeft
import com.elnetra.base.customviews.shimmer.ShimmerMediumMediaRight
import com.elnetra.base.customviews.shimmer.ShimmerMediumMediaTop
import com.elnetra.base.customviews.shimmer.ShimmerSmall
import com.elnetra.base.customviews.shimmer.ShimmerSmallCtaRight
import com.elnetra.base.customviews.shimmer.ShimmerSmallCtaTop
import com.elnetra.base.customviews.shimmer.ShimmerSmallIconLeft
import com.elnetra.base.customviews.shimmer.ShimmerSmallIconRight

class BannerNativeContainerLayout : FrameLayout {

    /**
     * Set to true once a banner AdView is added; it is one of the three conditions for the height
     * cap.
     */
    @JvmField var setAdView = false
    /**
     * Holds the AdView's isCollapsible result, or false when that call throws RemoteException.
     */
    @JvmField var hasVideoContent = false
    /**
     * Zero until onSizeChanged records a height while a collapsible banner is shown; then it is
     * the upper bound used by onMeasure.
     */
    @JvmField var cachedHeight = 0
    /**
     * Set by setNativeAd so that setAdSize(NativeAdPlace) returns early and does not replace the
     * real ad with a shimmer.
     */
    @JvmField var nativeAdShown = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun setAdView(adView: AdView, bannerAdPlace: BannerAdPlace) {
        // When the current child is a native ad view, its own children are removed before the
        // container drops it.
        if (childCount != 0) {
            val oldView = getChildAt(0)
            if (oldView is BaseNativeView) {
                oldView.removeAllViews()
            }
        }
        removeAllViews()
        setAdView = true
        setBackgroundColor(context.getColor(ColorRes.bg_banner))

        // Full width with wrap-content height, so the banner sets its own height unless onMeasure
        // caps it.
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Start and end margins are applied only when the placement gives them, so layout defaults
        // of zero remain otherwise.
        bannerAdPlace.startMargin?.let { params.marginStart = it.toInt() }
        bannerAdPlace.endMargin?.let { params.marginEnd = it.toInt() }

        // Top and bottom fall back to the _1dp dimension. For example, a null topMargin gives
        // resources.getDimensionPixelSize(_1dp) pixels.
        params.topMargin = bannerAdPlace.topMargin?.toInt()
            ?: resources.getDimensionPixelSize(DimenRes._1dp)

        params.bottomMargin = bannerAdPlace.bottomMargin?.toInt()
            ?: resources.getDimensionPixelSize(DimenRes._1dp)

        try {
            hasVideoContent = try {
                adView.isCollapsible
            } catch (e: RemoteException) {
                Log.i("BannerNativeContainer", "#007 Could not call remote method.", e)
                false
            }

            (adView.parent as? ViewGroup)?.removeView(adView)
            addView(adView, params)
        } catch (e: Exception) {
        }
    }

    fun setNativeAd(nativeAd: NativeAd, nativeAdPlace: NativeAdPlace) {
        // The flag is set first, so any later native shimmer request is ignored even while this
        // view is still being built.
        nativeAdShown = true
        if (childCount != 0) {
            val oldView = getChildAt(0)
            if (oldView is BaseNativeView) {
                oldView.removeAllViews()
            }
        }
        removeAllViews()

        // The when is exhaustive over NativeAdType, so adding a new type requires a branch here
        // and in setAdSize(NativeAdPlace).
        val nativeView = when (nativeAdPlace.type) {
            NativeAdType.MediumNativeType -> NativeMediumView(context)
            NativeAdType.MediumCtaMiddleNativeType -> NativeMediumCtaMiddleView(context)
            NativeAdType.MediumCtaTopNativeType -> NativeMediumCtaTopView(context)
            NativeAdType.MediumCtaRightNativeType -> NativeMediumCtaRightView(context)
            NativeAdType.MediumCtaRightTopNativeType -> NativeMediumCtaRightTopView(context)
            NativeAdType.MediumMediaTopNativeType -> NativeMediumMediaTopView(context)
            NativeAdType.MediumMediaBottomNativeType -> NativeMediumMediaBottomView(context)
            NativeAdType.MediumMediaRightNativeType -> NativeMediumMediaRightView(context)
            NativeAdType.MediumMediaLeftNativeType -> NativeMediumMediaLeftView(context)
            NativeAdType.SmallNativeType -> NativeSmallView(context)
            NativeAdType.SmallIconLeftNativeType -> NativeSmallIconLeftView(context)
            NativeAdType.SmallIconRightNativeType -> NativeSmallIconRightView(context)
            NativeAdType.SmallCtaTopNativeType -> NativeSmallCtaTopView(context)
            NativeAdType.SmallCtaRightNativeType -> NativeSmallCtaRightView(context)
            NativeAdType.FullNativeType -> NativeFullView(context)
            NativeAdType.FullCtaTopNativeType -> NativeFullCtaTopView(context)
            NativeAdType.FullCtaRightNativeType -> NativeFullCtaRightView(context)
            NativeAdType.FullCtaRightTopNativeType -> NativeFullCtaRightTopView(context)
        }
        // The placement is bound before the ad data is set on the new view, and the view is
        // attached last.
        nativeView.bindNativeAdPlace(nativeAdPlace)
        nativeView.setNativeAd(nativeAd)
        addView(nativeView)
    }

    // ==================== Banner height cap ====================

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The cap applies only after a collapsible banner has a recorded height. For example, with
        // cachedHeight 150 and a parent spec of EXACTLY 400, the children are measured AT_MOST
        // 150, so the container stays at most 150 pixels tall.
        if (setAdView && hasVideoContent && cachedHeight > 0) {
            val fixedSpec = MeasureSpec.makeMeasureSpec(cachedHeight, MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, fixedSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    // Remembers the first non-zero height, preferring the previous one.
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: the first layout with oldh 0 and h 120 stores 120. If the first recorded change
        // were oldh 120 and h 300, it would store 120, keeping the pre-expansion height. After the
        // value is set, later size changes leave it unchanged.
        if (setAdView && hasVideoContent && (oldh > 0 || h > 0) && cachedHeight == 0) {
            cachedHeight = if (oldh > 0) oldh else h
        }
    }

    // ==================== Shimmer sizes ====================

    fun setAdSize(bannerAdPlace: BannerAdPlace) {
        // Removes every child, including a banner or native ad that is already shown, before the
        // placeholder is added.
        removeAllViews()
        setBackgroundColor(context.getColor(ColorRes.bg_banner))

        // All four banner types currently map to the same anchored shimmer.
        val shimmerView: View = when (bannerAdPlace.type) {
            BannerAdType.BannerAnchoredType -> ShimmerBannerAnchored(context)
            BannerAdType.BannerInlineType -> ShimmerBannerAnchored(context)
            BannerAdType.BannerAdaptiveType -> ShimmerBannerAnchored(context)
            BannerAdType.BannerCollapsibleType -> ShimmerBannerAnchored(context)
        }
        addView(shimmerView)

        // addView without explicit params gives the child FrameLayout's generated LayoutParams,
        // which extend MarginLayoutParams, so this cast works only because it follows addView.
        val params = shimmerView.layoutParams as MarginLayoutParams
        // Unlike setAdView, margins the placement leaves null are not given the 1dp default here.
        bannerAdPlace.startMargin?.let { params.marginStart = it.toInt() }
        bannerAdPlace.endMargin?.let { params.marginEnd = it.toInt() }
        bannerAdPlace.topMargin?.let { params.topMargin = it.toInt() }
        bannerAdPlace.bottomMargin?.let { params.bottomMargin = it.toInt() }
    }

    fun setAdSize(nativeAdPlace: NativeAdPlace) {
        // Once a native ad has been shown, a later shimmer request leaves it in place.
        if (nativeAdShown) return
        removeAllViews()

        val shimmerView: BaseShimmerBannerNative = when (nativeAdPlace.type) {
            NativeAdType.FullNativeType -> ShimmerFull(context)
            NativeAdType.FullCtaTopNativeType -> ShimmerFullCtaTop(context)
            NativeAdType.FullCtaRightNativeType -> ShimmerFullCtaRight(context)
            NativeAdType.FullCtaRightTopNativeType -> ShimmerFullCtaRightTop(context)
            NativeAdType.MediumNativeType -> ShimmerMedium(context)
            NativeAdType.MediumCtaMiddleNativeType -> ShimmerMediumCtaMiddle(context)
            NativeAdType.MediumCtaTopNativeType -> ShimmerMediumCtaTop(context)
            NativeAdType.MediumCtaRightNativeType -> ShimmerMediumCtaRight(context)
            NativeAdType.MediumCtaRightTopNativeType -> ShimmerMediumCtaRightTop(context)
            NativeAdType.MediumMediaTopNativeType -> ShimmerMediumMediaTop(context)
            NativeAdType.MediumMediaBottomNativeType -> ShimmerMediumMediaBottom(context)
            NativeAdType.MediumMediaLeftNativeType -> ShimmerMediumMediaLeft(context)
            NativeAdType.MediumMediaRightNativeType -> ShimmerMediumMediaRight(context)
            NativeAdType.SmallNativeType -> ShimmerSmall(context)
            NativeAdType.SmallIconLeftNativeType -> ShimmerSmallIconLeft(context)
            NativeAdType.SmallIconRightNativeType -> ShimmerSmallIconRight(context)
            NativeAdType.SmallCtaTopNativeType -> ShimmerSmallCtaTop(context)
            NativeAdType.SmallCtaRightNativeType -> ShimmerSmallCtaRight(context)
        }
        addView(shimmerView)
        // The placement is bound after the shimmer is attached, in the same order as the native
        // view setup.
        shimmerView.bindNativeAdPlace(nativeAdPlace)
    }
}
