package app.preferences

import kotlinx.coroutines.flow.first

/** Reads the stored preferences and hands a frozen copy of them to [PreferenceStore.update]. */
suspend fun PreferenceStore.loadPreferences() {
    // Reads only the current snapshot; later changes to the stored data are not followed here.
    update(dataStore.data.first().toPreferences())
}
