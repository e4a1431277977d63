/*
 * Moshi models for ad unit ids from remote config, grouped by ad format and then by three
 * variants. Every field is nullable, so a missing key parses as null.
 */
package com.elnetra.base.config.remote.model.formatadid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ad unit ids by format (config_format_ad_id): b banner, ns native, nmf native full, o app open,
 * i interstitial, r rewarded, ri rewarded interstitial.
 */
@JsonClass(generateAdapter = true)
class ConfigFormatAdIdModel(
    @Json(name = "b") val b: ConfigAdIdModel?,
    @Json(name = "ns") val ns: ConfigAdIdModel?,
    @Json(name = "nmf") val nmf: ConfigAdIdModel?,
    @Json(name = "o") val o: ConfigAdIdModel?,
    @Json(name = "i") val i: ConfigAdIdModel?,
    @Json(name = "r") val r: ConfigAdIdModel?,
    @Json(name = "ri") val ri: ConfigAdIdModel?,
)

/**
 * One format's ids for the variants v1, v2 and v3; any of them may be absent.
 */
@JsonClass(generateAdapter = true)
class ConfigAdIdModel(
    @Json(name = "v1") val v1: String?,
    @Json(name = "v2") val v2: String?,
    @Json(name = "v3") val v3: String?,
)
