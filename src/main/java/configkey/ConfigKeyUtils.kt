/*
 * Pairs a context with a requested variant to describe a config request, and maps a context to the
 * SIM country code that serves as the override key.
 */
package configkey

import advariant.AdVariant
import android.content.Context
import app.util.getSimCountryIso

/** What a config is read for: the app's context and the variant (tier) asked for. */
open class ConfigKey(val context: Context, val variant: AdVariant)

object ConfigKeyUtils {
    /** The key of the per-country override: the device's country code. */
    fun getConfigKey(context: Context): String = context.getSimCountryIso()
}
