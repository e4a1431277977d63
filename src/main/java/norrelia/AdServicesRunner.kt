/*
 * Runs a callback that needs the ad services library and turns a missing class into a logged null
 * result.
 */
package norrelia

import android.content.Context
import android.util.Log

internal object AdServicesRunner {
    internal fun <T> callAdServices(context: Context, tag: String, callback: (Context) -> T): T? {
        return try {
            // Only NoClassDefFoundError is caught, and any other exception reaches the caller. A
            // callback that returns null looks the same as a missing library.
            callback.invoke(context)
        } catch (e: NoClassDefFoundError) {
            //this can only happen if uses-library was not set
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS="+
                    AdServicesVersion.version()
            )
            null
        }
    }
}
