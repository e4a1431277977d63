/*
 * Passes the class descriptor on to resolveClass; a null argument throws NullPointerException.
 */
package app.reflect2

import descriptors.ClassDescriptor

internal class ResultMapper : (ClassDescriptor?) -> Any? {
        override fun invoke(p0: ClassDescriptor?): Any? {
            return resolveClass(p0!!)
        }
    }
