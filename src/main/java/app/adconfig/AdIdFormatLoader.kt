package app.adconfig

import j6.ModuleDependencies
import ads.param.Param
import app.adconfig2.AdIdConfigMapper
import com.elnetra.base.config.remote.model.formatadid.ConfigFormatAdIdModel

class AdIdFormatLoader(private val repository: RemoteAdConfigProvider) {

    suspend fun load(): ModuleDependencies {

        val values = repository.remoteConfigService.getConfigValues()

        // A blank value, a parse error or a null result yields an all-default ModuleDependencies
        // instead of throwing.
        val model = try {
            val raw = values.getString(Param.ConfigFormatAdIdParam.key)
            if (!raw.isBlank()) {
                repository.remoteConfigService.jsonParser.adapter(ConfigFormatAdIdModel::class.java).fromJson(raw)
            } else null
        } catch (e: Exception) {
            null
        } ?: return ModuleDependencies()

        // One mapper serves every entry; an entry absent from the model stays null in the result
        // rather than being mapped.
        val mapper = AdIdConfigMapper()
        return ModuleDependencies(
            configB = model.b?.let { mapper.toAdConfig(it) },
            configNs = model.ns?.let { mapper.toAdConfig(it) },
            nmf = model.nmf?.let { mapper.toAdConfig(it) },
            o = model.o?.let { mapper.toAdConfig(it) },
            i = model.i?.let { mapper.toAdConfig(it) },
            r = model.r?.let { mapper.toAdConfig(it) },
            ri = model.ri?.let { mapper.toAdConfig(it) },
        )
    }
}
