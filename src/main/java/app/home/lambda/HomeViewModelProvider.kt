/*
 * Supplies ViewModel plumbing for HomeFragment by kind: 0 gives the activity's ViewModelStore, 1
 * its default creation extras, and 2 its default factory. Any other kind returns the fragment
 * itself. Kinds 0 to 2 call requireActivity, so they throw if the fragment is detached.
 */
package app.home.lambda

import com.elnetra.featuremain.ui.home.HomeFragment

class HomeViewModelProvider(val fragment: HomeFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (this.kind) {
        0 -> {
            fragment.requireActivity().viewModelStore
        }

        1 -> {
            fragment.requireActivity().defaultViewModelCreationExtras
        }

        2 -> {
            fragment.requireActivity().defaultViewModelProviderFactory
        }

        else -> {
            fragment
        }
    }
}
