package app.dialog

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A dialog's view binding, built by [binder] from the dialog on first use and dropped with its
 * view (the view-binding delegate library underneath).
 */
class FragmentBindingDelegate<T : ViewBinding>(private val binder: Callback1) : ReadOnlyProperty<Fragment, T> {
    private var property: ViewBindingProperty<Fragment, T>? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        @Suppress("UNCHECKED_CAST")
        val delegate = this.property
            ?: thisRef.viewBinding<Fragment, T>({ fragment: Fragment -> binder.bind(fragment) as T }).also { this.property = it }
        return delegate.getValue(thisRef, property)
    }
}
