// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android 4.x), which no registry here
// serves: only the members App calls. It records the session state locally and sends nothing.
package com.adjust.sdk

import android.util.Log

object Adjust {
    /**
     * The SDK's Adjust has no such getters; they only record calls.
     */
    var config: AdjustConfig? = null
        private set
    var isResumed = false
        private set

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
        Log.d("Adjust", "started in ${config.environment} with token ${config.appToken}")
    }

    @JvmStatic
    fun onResume() {
        isResumed = config != null
    }

    @JvmStatic
    fun onPause() {
        isResumed = false
    }
}
