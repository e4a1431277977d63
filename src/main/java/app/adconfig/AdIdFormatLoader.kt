/*
 * Reads the ad-id format JSON from the remote config values and parses it into
 * ConfigFormatAdIdModel with the service's JSON parser. Each present section is mapped through
 * AdIdConfigMapper.toAdConfig into a ModuleDependencies. A blank value, a parse exception or a
 * null parse result gives an empty ModuleDependencies().
 */
package app.adconfig

import j6.ModuleDependencies
import ads.param.Param
import app.adconfig2.AdIdConfigMapper
import com.elnetra.base.config.remote.model.formatadid.ConfigFormatAdIdModel

class AdIdFormatLoader(private val repository: RemoteAdConfigProvider) {

    suspend fun load(): ModuleDependencies {

        val values = repository.remoteConfigService.getConfigValues()

        val model = try {
            val raw = values.getString(Param.ConfigFormatAdIdParam.key)
            if (!raw.isBlank()) {
                repository.remoteConfigService.jsonParser.adapter(ConfigFormatAdIdModel::class.java).fromJson(raw)
            } else null
        } catch (e: Exception) {
            null
        } ?: return ModuleDependencies()

        // Arguments are positional, so their order must match the constructor; an absent section
        // passes null in its slot.
        return ModuleDependencies(
            model.b?.let { AdIdConfigMapper.toAdConfig(it) },
            model.ns?.let { AdIdConfigMapper.toAdConfig(it) },
            model.nmf?.let { AdIdConfigMapper.toAdConfig(it) },
            model.o?.let { AdIdConfigMapper.toAdConfig(it) },
            model.i?.let { AdIdConfigMapper.toAdConfig(it) },
            model.r?.let { AdIdConfigMapper.toAdConfig(it) },
            model.ri?.let { AdIdConfigMapper.toAdConfig(it) },
        )
    }
}
