package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Update a preference to the given value. Pass `null` to remove the key. */
suspend fun <T : Any> MutablePreferences.updatePreference(
    value: T?,
    key: Preferences.Key<T>,
    dataStore: PreferenceStore
) {
    // A null value removes the key instead of storing it, so callers clear a preference by passing
    // null.
    if (value != null) this[key] = value else remove(key)
    // The whole mutable set is handed over after the change, not just the edited key.
    dataStore.update(this)
}
