/*
 * Wraps an enum's constant array as a read-only list that finds elements by ordinal and serializes
 * through a proxy holding only the enum class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(), Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        // Look up the entry at this ordinal and compare by identity
        return entries.getOrNull(element.ordinal) === element
    }

    /**
     * Returns the ordinal when the slot at that ordinal holds this same constant, e.g. ordinal 2
     * found at slot 2 gives 2; otherwise it returns -1.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
