// Stands in for com.google.firebase:firebase-config (FirebaseRemoteConfig), which no Maven registry serves.
// No server: fetchAndActivate() reads the values from a local JSON file whose path is the system property
// "firebase.remoteconfig.file" (else the environment variable FIREBASE_REMOTE_CONFIG_FILE). The file is one JSON
// object, key to value; a value that is an object or array is kept as its JSON text, anything else as its string.
// Values set by setDefaultsAsync answer for keys the activated file lacks.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor() {

    @Volatile private var activated: Map<String, String> = emptyMap()
    @Volatile private var defaults: Map<String, String> = emptyMap()

    /** Reads the file named by the setting and activates its values; true if they differ from the active ones. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        val path = System.getProperty(FILE_PROPERTY) ?: System.getenv(FILE_ENV)
            ?: throw FirebaseRemoteConfigClientException("No config file: set -D$FILE_PROPERTY or $FILE_ENV")
        val text = try {
            File(path).readText()
        } catch (e: IOException) {
            throw FirebaseRemoteConfigClientException("Cannot read $path", e)
        }
        val json = JSONObject(text)
        val fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
        val changed = fetched != activated
        activated = fetched
        changed
    }

    /**
     * The defaults take effect before this returns, and the task comes back already complete,
     * while the SDK's applies them in the background.
     */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults = defaults.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: DEFAULT_VALUE_FOR_STRING

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val FILE_PROPERTY = "firebase.remoteconfig.file"
        const val FILE_ENV = "FIREBASE_REMOTE_CONFIG_FILE"
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }
        private val instance = FirebaseRemoteConfig()

        /**
         * Needs no FirebaseApp, unlike the SDK's getInstance, which throws when none is
         * initialized.
         */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
