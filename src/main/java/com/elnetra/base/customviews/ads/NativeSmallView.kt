/*
 * Wires a small native ad layout to the base view's shared helpers, passing the binding's icon,
 * call-to-action, primary, body and badge views to them. Both binding methods pass null in the
 * same slot.
 */
package com.elnetra.base.customviews.ads

import adplace.NativeAdPlace
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import bindings.NativeSmallBinding
import com.google.android.gms.ads.nativead.NativeAd

class NativeSmallView : BaseNativeView {
    // The small native layout is inflated straight into this view on first access
    private val binding: NativeSmallBinding by lazy {
        NativeSmallBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Every constructor runs setupDefaultSmallMedium after super, so code-created and XML-inflated
     * views start alike.
     */
    constructor(context: Context) : super(context) {
        setupDefaultSmallMedium()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupDefaultSmallMedium()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setupDefaultSmallMedium()
    }

    /**
     * Uses this view itself as the container, plus the badge card.
     */
    override fun bindNativeAdPlace(nativeAdPlace: NativeAdPlace) {
        applyNativeAdPlace(
            nativeAdPlace, this, binding.icon, binding.cta, binding.primary, binding.body, null, binding.cvAdBadge, binding.adBadge
        )
    }

    /**
     * Uses the binding's nativeAdView as the container instead of this view.
     */
    override fun setNativeAd(nativeAd: NativeAd) {
        setNativeImpl(
            nativeAd, binding.nativeAdView, binding.icon, binding.cta, binding.primary, binding.body, null, binding.adBadge
        )
    }
}
