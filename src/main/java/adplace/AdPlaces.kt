/*
 * Adds format details to a named placement. A banner place carries an optional ad id, a kind and
 * margins. A native place carries a required ad unit id, a template and a media ratio. When they
 * are left out, the kind defaults to an anchored banner and the template to a small native with an
 * unspecified ratio.
 */
package adplace

/** A banner place from the config: its ad id, kind and optional margins (px). */
class BannerAdPlace(
    adPlaceName: String,
    val adId: String?,
    val type: BannerAdType = BannerAdType.BannerAnchoredType,
    val startMargin: Int? = null,
    val endMargin: Int? = null,
    val topMargin: Int? = null,
    val bottomMargin: Int? = null,
) : AdConfig(adPlaceName)

/**
 * BannerAnchoredType is the kind a BannerAdPlace gets when none is passed.
 */
enum class BannerAdType { BannerAnchoredType, BannerInlineType, BannerAdaptiveType, BannerCollapsibleType }

/** A native place from the config: its ad id, template and media aspect ratio. */
class NativeAdPlace(
    adPlaceName: String,
    val adUnitId: String,
    val type: NativeAdType = NativeAdType.SmallNativeType,
    val mediaRatio: MediaRatio = MediaRatio.Unspecified,
) : AdConfig(adPlaceName)

enum class NativeAdType {
    MediumNativeType, MediumCtaMiddleNativeType, MediumCtaTopNativeType, MediumCtaRightNativeType,
    MediumCtaRightTopNativeType, MediumMediaTopNativeType, MediumMediaBottomNativeType,
    MediumMediaRightNativeType, MediumMediaLeftNativeType, SmallNativeType, SmallIconLeftNativeType,
    SmallIconRightNativeType, SmallCtaTopNativeType, SmallCtaRightNativeType, FullNativeType,
    FullCtaTopNativeType, FullCtaRightNativeType, FullCtaRightTopNativeType,
}

/**
 * Unspecified is the ratio a NativeAdPlace gets when none is passed.
 */
enum class MediaRatio { Flexible, Landscape, Portrait, Square, Unspecified }
