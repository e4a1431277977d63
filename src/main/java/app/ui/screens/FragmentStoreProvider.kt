/*
 * On each call, returns the host activity's ViewModel store, default creation extras or default
 * factory, chosen by type. The call goes through requireActivity, so it throws while the fragment
 * is detached.
 */
package app.ui.screens

import kotlin.jvm.internal.Lambda

class FragmentStoreProvider(
    val fragment: NotifyActivateFragment,
    val type: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
