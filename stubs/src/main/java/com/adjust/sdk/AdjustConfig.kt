// Stand-in for Adjust's AdjustConfig (com.adjust.sdk:adjust-android 4.x): the members App sets.
package com.adjust.sdk

import android.content.Context

/**
 * Accepts any token and environment; the SDK's constructor validates both.
 */
class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var fbAppId: String? = null
        private set
    var logLevel: LogLevel = LogLevel.INFO
        private set

    fun setFbAppId(id: String) {
        fbAppId = id
    }

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}
