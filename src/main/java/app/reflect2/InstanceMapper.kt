/*
 * Function object that maps a descriptor to the result of calling its unwrap.
 */
package app.reflect2

import descriptors.Descriptor

internal object InstanceMapper : (Descriptor) -> Any? {
            override fun invoke(p0: Descriptor): Any? {
                return p0.unwrap()
            }
        }
