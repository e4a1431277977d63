/*
 * Backs Fragment properties with the fragment's arguments Bundle, using the property name as the
 * key. setValue creates and installs a Bundle when none exists, then stores the value with the
 * matching typed put. getValue reads it back and casts it to T.
 */
package app.screen2

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KProperty

/** Delegate đọc/ghi [Fragment.getArguments] theo tên property. */
internal class FragmentArgumentDelegate<T : Any>() {
    /**
     * Throws IllegalStateException when the arguments are null or the key is absent or null. The
     * cast to T is unchecked, so a wrongly typed stored value fails only where the result is used.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        val thisRef: Fragment = thisRef as Fragment
        val key: String = property.name
        val fromArgs: Any? = thisRef.getArguments()?.get(key)
        val value = fromArgs
            ?: throw IllegalStateException(
                "Property ${property.name} could not be read"
            )
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val thisRef: Fragment = thisRef as Fragment
        val args: Bundle = thisRef.getArguments() ?: Bundle().also { fresh ->
            thisRef.setArguments(fresh)
        }
        val key: String = property.name
        // Branch order matters: String comes before CharSequence, Bundle before Parcelable since
        // Bundle is Parcelable, and boxed primitives and arrays before Serializable, which they
        // also implement. For example, setting var count: Int to 5 calls putInt("count", 5). Any
        // other type throws IllegalStateException.
        when (value) {
            is Boolean -> {
                args.putBoolean(key, value)
            }
            is String -> {
                args.putString(key, value)
            }
            is Int -> {
                args.putInt(key, value)
            }
            is Short -> {
                args.putShort(key, value)
            }
            is Long -> {
                args.putLong(key, value)
            }
            is Byte -> {
                args.putByte(key, value)
            }
            is ByteArray -> {
                args.putByteArray(key, value)
            }
            is Char -> {
                args.putChar(key, value)
            }
            is CharArray -> {
                args.putCharArray(key, value)
            }
            is CharSequence -> {
                args.putCharSequence(key, value)
            }
            is Float -> {
                args.putFloat(key, value)
            }
            is Bundle -> {
                args.putBundle(key, value)
            }
            is Parcelable -> {
                args.putParcelable(key, value)
            }
            is Serializable -> {
                args.putSerializable(key, value)
            }
            else -> error("Type of property $key is not supported")
        }
    }
}
