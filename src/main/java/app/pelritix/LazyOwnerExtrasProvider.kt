package app.pelritix

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Creation extras of the lazily resolved owner, or empty extras when it has no defaults. */
class LazyOwnerExtrasProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * Resolves the lazy owner on first call, which reaches the parent fragment.
     */
    override fun invoke(): CreationExtras =
        lazyOwner.value.let {
            // Owners without a default factory give CreationExtras.Empty instead of failing.
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
}
