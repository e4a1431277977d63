package com.elnetra.base.config.remote.model.confignativeuidefault

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The default look of each native ad layout (config_native_ui_default), one value per layout. */
@JsonClass(generateAdapter = true)
class ConfigNativeUiDefaultModel(
    @Json(name = "small") val small: String?,
    @Json(name = "small_cta_top") val smallCtaTop: String?,
    @Json(name = "small_cta_right") val smallCtaRight: String?,
    @Json(name = "small_icon_left") val smallIconLeft: String?,
    @Json(name = "small_icon_right") val smallIconRight: String?,
    @Json(name = "medium") val medium: String?,
    @Json(name = "medium_cta_top") val mediumCtaTop: String?,
    @Json(name = "medium_cta_right") val mediumCtaRight: String?,
    @Json(name = "medium_cta_right_top") val mediumCtaRightTop: String?,
    @Json(name = "medium_media_top") val mediumMediaTop: String?,
    @Json(name = "medium_media_bottom") val mediumMediaBottom: String?,
    @Json(name = "medium_media_right") val mediumMediaRight: String?,
    @Json(name = "medium_media_left") val mediumMediaLeft: String?,
    @Json(name = "full") val full: String?,
    @Json(name = "full_cta_top") val fullCtaTop: String?,
    @Json(name = "full_cta_right") val fullCtaRight: String?,
    @Json(name = "full_cta_right_top") val fullCtaRightTop: String?,
)
