/*
 * Supplies the CreationExtras for creating a view model: it resolves the lazy owner and returns
 * its default extras when the owner has a default factory, and CreationExtras.Empty otherwise.
 */
package lormeren

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasLambda(
    private val storeProvider: Lazy<Any?>,
) : Lambda<CreationExtras>(
    0,
), () -> CreationExtras {
    override  fun invoke(): CreationExtras {
        val owner = (storeProvider.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory
        return if (owner != null) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
