/*
 * Runs the Facebook SDK initializer on the IO dispatcher and suspends the caller until it
 * finishes; withContext hands the initializer its own scope.
 */
package app.inject

import com.elnetra.base.BaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitializerLauncher(val app: BaseApp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dispatcher = Dispatchers.IO
        val initializer = FacebookInitializer(app)
        withContext(dispatcher, initializer)
    }
}
