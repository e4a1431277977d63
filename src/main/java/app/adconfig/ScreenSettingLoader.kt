/*
 * Parses the screen setting config and picks one setting for the device in two stages. A
 * per-country entry is read by reflection first; if none is found, the tier entry is chosen from
 * the resolver's tier. The choice, possibly null, is wrapped in a ScreenSettingResult. A missing
 * or unparsable config returns ScreenSettingResolver.getDefaultResult() instead.
 */
package app.adconfig

import ads.param.Param
import app.granularity.ScreenSettingResult
import app.util.getSimCountryIso
import com.elnetra.base.config.remote.model.configscreen.ConfigScreenSettingModel
import countrytier.AdVariant
import screensetting.ScreenSettingResolver
import java.util.Locale
import kotlin.reflect.full.memberProperties

class ScreenSettingLoader(
    private val repository: RemoteAdConfigProvider,
    private val tier: AdVariant,
) {
    suspend fun load(): ScreenSettingResult {
        val values = repository.remoteConfigService.getConfigValues()

        val model = try {
            val raw = values.getString(Param.ConfigScreenSettingParam.key)
            if (!raw.isBlank()) {
                repository.remoteConfigService.jsonParser.adapter(ConfigScreenSettingModel::class.java).fromJson(raw)
            } else null
        } catch (e: Exception) {
            null
        } ?: return ScreenSettingResolver.getDefaultResult()

        val resolver = ScreenSettingResolver(repository.applicationContext, tier)
        val tier1 = model.tier1
        val tier2 = model.tier2
        val tier3 = model.tier3
        val country = repository.applicationContext.getSimCountryIso().lowercase(Locale.ROOT)

        // Looks up a per-country setting through the model property named after the country code
        var countrySetting: ConfigScreenSettingModel? = null
        try {
            // For example, country "de" matches only a property named exactly "de"; a blank
            // country matches no property.
            val property = ConfigScreenSettingModel::class.memberProperties.firstOrNull { it.name == country }
            if (property != null) {
                // If the property holds another type, the cast throws and the empty catch leaves
                // countrySetting null, so selection moves on to the tier.
                countrySetting = property.getter.call(model) as ConfigScreenSettingModel?
            }
        } catch (e: Exception) {
        }

        var tierSetting: ConfigScreenSettingModel? = null
        if (countrySetting == null) {
            // The tier is read back from the resolver built with the constructor's tier.
            val variant = resolver.tier
            tierSetting = when {
                variant is AdVariant.Tier1 && tier1 != null -> tier1
                variant is AdVariant.Tier2 && tier2 != null -> tier2
                // For Tier3, tier3 is returned as is, so a null tier3 gives null, the same as the
                // else branch.
                variant is AdVariant.Tier3 -> tier3
                else -> null
            }
        }

        // A country entry takes priority over the tier entry; when both are null the result wraps
        // null.
        return ScreenSettingResult(countrySetting ?: tierSetting)
    }
}
