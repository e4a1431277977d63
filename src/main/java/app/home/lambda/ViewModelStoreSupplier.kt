/*
 * Returns the ViewModelStore of a lazily resolved ViewModelStoreOwner. Every kind, listed or not,
 * takes the same path, so kind never changes the result. Reading ownerLazy.value forces the lazy
 * on first call, and a value that is not a ViewModelStoreOwner throws ClassCastException.
 */
package app.home.lambda

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(val ownerLazy: Lazy<*>, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (this.kind) {
        0 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        1 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        2 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        3 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        4 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        5 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        6 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        7 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        8 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        9 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        else -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
