/*
 * Parses the country tier JSON from remote config, then checks the lowercased SIM country code
 * against the tier1, tier2 and tier3 lists. A missing or unparsable config, a null parse result or
 * a blank country code gives AdVariant.None.
 */
package app.adconfig

import ads.param.Param
import app.util.getSimCountryIso
import com.elnetra.base.config.remote.model.tier.ConfigCountryTierModel
import countrytier.AdVariant
import java.util.Locale

/**
 * Resolves the device's country tier from the remote country tier config.
 */
class CountryTierLoader(private val repository: RemoteAdConfigProvider) {

    suspend fun load(): AdVariant {
        val values = repository.remoteConfigService.getConfigValues()

        val model = try {
            val raw = values.getString(Param.ConfigCountryTierParam.key)
            if (!raw.isBlank()) {
                repository.remoteConfigService.jsonParser.adapter(ConfigCountryTierModel::class.java).fromJson(raw)
            } else null
        } catch (e: Exception) {
            null
        } ?: return AdVariant.None

        // Locale.ROOT keeps lowercasing independent of the device locale, so the tier lists only
        // match if they hold lowercase codes.
        val country = repository.applicationContext.getSimCountryIso().lowercase(Locale.ROOT)
        if (country.isBlank()) return AdVariant.None

        val tier1 = model.tier1
        val tier2 = model.tier2
        val tier3 = model.tier3
        // The first match wins, so a code listed in both tier1 and tier2 resolves to Tier1.
        return when {
            tier1 != null && tier1.contains(country) -> AdVariant.Tier1
            tier2 != null && tier2.contains(country) -> AdVariant.Tier2
            tier3 != null && tier3.contains(country) -> AdVariant.Tier3
            else -> AdVariant.None
        }
    }
}
