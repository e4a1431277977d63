/*
 * Pairs the daily notification's config key, built from a Context and AdVariant through ConfigKey,
 * with its fallback ScheduleDailyConfig.
 */
package scheduleconfigkey

import advariant.AdVariant
import android.content.Context
import configkey.ConfigKey
import scheduleconfig.ScheduleDailyConfig

class ScheduleDailyConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /** Used when config_schedule_daily is missing: every day at 20:30. */
        val Default = ScheduleDailyConfig(true, 0, 20, 30, 1, 0)
    }
}
