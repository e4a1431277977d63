package adconfig

/** The ad unit ids of one format (v1 to v3 of config_format_ad_id); [code] is 15 from the mapper, meaning unknown. */
data class AdIdConfig(val v1: String?, val v2: String?, val v3: String?, val code: Int)
