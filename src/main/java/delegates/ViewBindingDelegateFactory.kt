/*
 * Declares the one step a binding delegate needs: turning its owner into that screen's binding.
 */
package delegates

import androidx.viewbinding.ViewBinding

/** Builds a screen's binding from its owner (a fragment whose view exists). */
interface ViewBindingDelegateFactory<F, VB : ViewBinding> {
    fun bind(fragment: F): VB
}
