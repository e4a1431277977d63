package app.base

import app.ads.AdController
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** How the service guides and their host reach the app's ad manager. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdManagerEntryPoint {
    fun adController(): AdController
}
