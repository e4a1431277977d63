/*
 * Opens a classpath resource as a stream and reads it through a Firebase Performance instrumented
 * connection.
 */
package resources

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.InputStream
import java.net.URLConnection

object ResourceLoader {

    fun openResource(path: String): InputStream? {
        val classLoader = ResourceLoader::class.java.classLoader
            ?: return ClassLoader.getSystemResourceAsStream(path)
        val url = classLoader.getResource(path) ?: return null
        // The caller owns the returned stream and must close it.
        return (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection)
            .apply {
                useCaches = false
            }
            .inputStream
    }
}
