package session

import javax.inject.Inject
import javax.inject.Singleton

/** The app's in-memory session state, one per process (BaseApp holds it). */
@Singleton
class SessionStore @Inject constructor()
