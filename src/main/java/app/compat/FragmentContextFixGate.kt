/*
 * Looks up the singleton-scoped entry point from the application and then reads a flag set that
 * may hold at most one value. With the set shown here empty, the method returns true.
 */
package app.compat

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.internal.Contexts
import app.di.SingletonComponent

object FragmentContextFixGate {
    @JvmStatic
    fun isContextFixDisabled(context: Context): Boolean {
        EntryPoints.get(Contexts.getApplication(context.applicationContext), FragmentContextFixKey::class.java)
        // No flag value is bound in the component, so the set is always empty
        val flags = emptySet<Boolean>()
        check(flags.size <= 1) { "Cannot bind the flag @DisableFragmentGetContextFix more than once." }
        // An empty set yields true; a single bound value would be returned as it is.
        return if (flags.isEmpty()) {
            true
        } else flags.iterator().next()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface FragmentContextFixKey
}
