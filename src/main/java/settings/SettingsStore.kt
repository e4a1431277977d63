package settings

import javax.inject.Inject
import javax.inject.Singleton

/** The app's settings store, one per process (BaseApp holds it). */
@Singleton
class SettingsStore @Inject constructor()
