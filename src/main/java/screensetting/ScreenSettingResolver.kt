/*
 * Only carries a Context and a tier; getDefaultResult builds a new ScreenSettingResult with its
 * default arguments on every call.
 */
package screensetting

import android.content.Context
import app.granularity.ScreenSettingResult
import countrytier.AdVariant

/** The tier the setting screen's config is read for. */
class ScreenSettingResolver(val context: Context, val tier: AdVariant) {
    companion object {
        fun getDefaultResult() = ScreenSettingResult()
    }
}
