// Stand-in for Adjust's LogLevel (com.adjust.sdk:adjust-android 4.x).
package com.adjust.sdk

/**
 * Has only two of the SDK's levels, which also include VERBOSE, WARN and ERROR.
 */
enum class LogLevel { DEBUG, INFO }
