/*
 * Turns SharedPreferences reads and writes into Kotlin property delegates. Each typed factory
 * gives PreferenceDelegate a read lambda that applies the default and a write lambda on the
 * editor. The delegate works out the key on every access and caches no value, so two properties
 * that resolve to the same key share one stored entry.
 */
package delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences-backed property delegates for [app.prefs.AppPreferences]. Each read and write goes
 * straight to the preferences. The key comes from [key] when given (a key-name table such as
 * SettingKeyNames), else it is the property's own name.
 */
private class PreferenceDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: (() -> (KProperty<*>) -> String)?,
    private val read: SharedPreferences.(String) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
) : ReadWriteProperty<Any, T> {
    /**
     * With key null the property's own name is used, so a property named soundOn is stored under
     * "soundOn". Otherwise the outer lambda is called anew on each access and the function it
     * returns maps the property to its key.
     */
    private fun keyOf(property: KProperty<*>) = key?.invoke()?.invoke(property) ?: property.name

    override fun getValue(thisRef: Any, property: KProperty<*>): T = prefs.read(keyOf(property))

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // The editor's apply() writes to disk in the background but changes the in-memory value at
        // once, so a getValue right after already sees the new value.
        prefs.edit().apply { write(keyOf(property), value) }.apply()
    }
}

fun SharedPreferences.booleanPref(default: Boolean = false, key: (() -> (KProperty<*>) -> String)? = null): ReadWriteProperty<Any, Boolean> =
    PreferenceDelegate(this, key, { getBoolean(it, default) }, { k, v -> putBoolean(k, v) })

fun SharedPreferences.intPref(default: Int = 0, key: (() -> (KProperty<*>) -> String)? = null): ReadWriteProperty<Any, Int> =
    PreferenceDelegate(this, key, { getInt(it, default) }, { k, v -> putInt(k, v) })

fun SharedPreferences.longPref(default: Long = 0L, key: (() -> (KProperty<*>) -> String)? = null): ReadWriteProperty<Any, Long> =
    PreferenceDelegate(this, key, { getLong(it, default) }, { k, v -> putLong(k, v) })

fun SharedPreferences.stringPref(default: String = "", key: (() -> (KProperty<*>) -> String)? = null): ReadWriteProperty<Any, String> =
    PreferenceDelegate(this, key, { getString(it, default) ?: default }, { k, v -> putString(k, v) })
