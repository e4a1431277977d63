/*
 * Parses the native UI default config JSON and builds NativeUiDefaults from it through
 * ContractOptions.buildNativeUi. A blank value, a parse exception or a null parse result falls
 * back to a default-constructed NativeUiDefaults.
 */
package app.adconfig

import ads.param.Param
import app.bridge.ContractOptions
import com.elnetra.base.config.remote.model.confignativeuidefault.ConfigNativeUiDefaultModel
import nativeui.NativeUiDefaults

class NativeUiDefaultLoader(private val repository: RemoteAdConfigProvider) {

    suspend fun load(): NativeUiDefaults {
        val values = repository.remoteConfigService.getConfigValues()

        val model = try {
            val raw = values.getString(Param.ConfigNativeUiDefaultParam.key)
            if (!raw.isBlank()) {
                repository.remoteConfigService.jsonParser.adapter(ConfigNativeUiDefaultModel::class.java).fromJson(raw)
            } else null
        } catch (e: Exception) {
            null
        }

        return if (model == null) NativeUiDefaults() else ContractOptions(repository.applicationContext, 24).buildNativeUi(model)
    }
}
