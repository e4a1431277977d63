/*
 * Serialization proxy that keeps only the enum class and rebuilds the entries list from that
 * class's constants on read.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = EnumEntriesList(enumClass.enumConstants)

    private companion object
}
