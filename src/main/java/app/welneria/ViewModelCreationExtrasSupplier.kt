/*
 * Resolves the lazy owner on each call and returns its default creation extras, or empty extras
 * when the owner has no default factory.
 */
package app.welneria

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasSupplier(
    private val stateFlow: Lazy<ViewModelStoreOwner>,
) : () -> Any {
    override fun invoke(): Any = with(stateFlow.value) {
        if (this is HasDefaultViewModelProviderFactory) this.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
