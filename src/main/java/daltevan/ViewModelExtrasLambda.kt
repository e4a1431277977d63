/*
 * Supplies CreationExtras for a view model from a lazily resolved owner, and falls back to empty
 * extras when the owner has no default factory.
 */
package daltevan

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasLambda(
    val owner: Lazy<*>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value forces the Lazy; an owner that is not a ViewModelStoreOwner throws
        // ClassCastException.
        val storeOwner = owner.value as ViewModelStoreOwner
        val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
