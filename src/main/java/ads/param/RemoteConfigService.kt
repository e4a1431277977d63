/*
 * Reads values from the shared Firebase.remoteConfig instance. An object value is read by turning
 * a Param subclass into its key, fetching that key's string and parsing the string with Moshi.
 */
package ads.param

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads the active Remote Config values; a JSON value is parsed with [jsonParser] (Moshi).
 */
@Singleton
class RemoteConfigService @Inject constructor(val jsonParser: Moshi) {

    fun getConfigValues(): FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Passes T's erased class as the type, so a parameterized type needs the Type overload.
     */
    inline fun <reified T> getObjectValueOrNull(param: Param): T? = getObjectValueOrNull(param, T::class.java)

    /** The value of the param's key parsed as [type], or null when it is blank or does not parse. */
    fun <T> getObjectValueOrNull(param: Param, type: Type): T? = try {
        // Param declares no key of its own: each subclass holds it in its static field "key".
        val raw = getConfigValues().getString(param.javaClass.getField("key").get(null) as String)
        // An empty or whitespace-only string counts as unset and gives null without calling Moshi.
        if (raw.isBlank()) null else jsonParser.adapter<T>(type).fromJson(raw)
    } catch (e: Exception) {
        // Every failure ends here as null, including a Param subclass without a public static
        // String field named key.
        null
    }
}
