/*
 * Supplies the host activity's view model store, creation extras or factory, chosen by a fixed
 * index.
 */
package app.welneria

import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment

internal class FragmentOwnerSupplier(
    private val index: Int,
    private val fragment: SoundDetailV2Fragment,
) : () -> Any {
    override fun invoke(): Any = with(fragment) {
        // Any other index returns the fragment itself.
        when (index) {
            0 -> requireActivity().viewModelStore
            1 -> requireActivity().defaultViewModelCreationExtras
            2 -> requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
