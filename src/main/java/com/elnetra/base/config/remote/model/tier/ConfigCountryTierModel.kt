package com.elnetra.base.config.remote.model.tier

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Country codes (lowercase) of tiers 1, 2 and 3 (config_country_tier). */
@JsonClass(generateAdapter = true)
class ConfigCountryTierModel(
    @Json(name = "t1") val tier1: List<String>?,
    @Json(name = "t2") val tier2: List<String>?,
    @Json(name = "t3") val tier3: List<String>?,
)
