/*
 * Declares a named ad placement read from JSON, an empty marker for a name the config lacks, and
 * the splash's first-open ad kind.
 */
package adplace

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One ad placement of the ad_places_* lists, found by its name. */
@JsonClass(generateAdapter = true)
open class AdConfig(@Json(name = "ad_place_name") val adPlaceName: String)

/** No placement of that name is configured. */
class EmptyAdConfig : AdConfig("")

enum class RemoteConfigSplashAdTypeFirstOpen(val value: String) {
    AppOpen("app_open"),
    Interstitial("interstitial");

    companion object {
        /**
         * Only an exact match counts, so an unknown string such as "banner" falls back to AppOpen.
         */
        fun fromValue(value: String) = entries.firstOrNull { it.value == value } ?: AppOpen
    }
}
