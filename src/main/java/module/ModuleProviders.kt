/*
 * Hilt module that exposes the application context as an unqualified Context binding.
 */
package module

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** Graph-wide bindings: the plain Context that AppPreferences, NotificationHelper and others take. */
@Module
@InstallIn(SingletonComponent::class)
object ModuleProviders {
    /**
     * Unscoped, but it hands out the same application context every time.
     */
    @Provides
    fun provideAppContext(@ApplicationContext context: Context): Context = context
}
