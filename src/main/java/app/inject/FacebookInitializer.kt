package app.inject

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.elnetra.base.BaseApp
import kotlinx.coroutines.CoroutineScope

/**
 * Skips initialization when the SDK is already initialized; the lock on the FacebookSdk class serialises
 * the sdkInitialize call against other callers.
 */
class FacebookInitializer(val app: BaseApp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!FacebookSdk.isInitialized()) {
            val applicationContext = app.applicationContext
            synchronized(FacebookSdk::class.java) {
                FacebookSdk.sdkInitialize(applicationContext)
            }
            AppEventsLogger.activateApp(app, null)
        }
    }
}
