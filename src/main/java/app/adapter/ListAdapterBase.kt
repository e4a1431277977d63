/*
 * Gives typed list adapters one binding per row. onCreateViewHolder wraps the subclass's binding
 * in a ViewHolderBase. onBindViewHolder passes that binding, the typed item and the holder to
 * bindItem. No cast is needed, because the holder is typed with VB.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import java.util.concurrent.Executor

/**
 * A list adapter whose rows are view bindings: [createBinding] inflates a row for its view type and
 * [bindItem] fills it. The list is diffed with [diffCallback] on [config] (the default background executor
 * when null).
 */
abstract class ListAdapterBase<T : Any, VB : ViewBinding>(
    config: Executor?,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, ViewHolderBase<VB>>(
    AsyncDifferConfig.Builder(diffCallback).apply { if (config != null) setBackgroundThreadExecutor(config) }.build()
) {
    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    abstract fun bindItem(binding: VB, item: T, holder: ViewHolderBase<VB>)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolderBase(createBinding(parent, viewType))

    override fun onBindViewHolder(holder: ViewHolderBase<VB>, position: Int) {
        // getItem reads the differ's current list, so the item is the one the last finished diff
        // put at this position.
        bindItem(holder.binding, getItem(position), holder)
    }
}
