package app.inject

import com.facebook.appevents.u_2
import com.facebook.l_2
import com.elnetra.base.BaseApp
import kotlinx.coroutines.CoroutineScope

/**
 * Skips initialization when l_2.m is already set; the lock on the l_2 class serialises the l_2.h
 * call against other callers.
 */
class FacebookInitializer(val app: BaseApp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!l_2.m.get()) {
            val applicationContext = app.applicationContext
            synchronized(l_2::class.java) {
                l_2.h(applicationContext)
            }
            u_2.b(app, null)
        }
    }
}
