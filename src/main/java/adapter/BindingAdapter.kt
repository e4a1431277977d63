/*
 * Builds list rows from view bindings. onCreateViewHolder wraps the subclass's binding in a
 * BindingHolder, and onBindViewHolder hands that binding, the item at the position and the holder
 * back to bindItem.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import config.AdapterConfig

/**
 * A list adapter whose rows are view bindings: the subclass inflates a row's binding and binds an
 * item to it; lists are diffed on [AdapterConfig.diffExecutor].
 */
abstract class BindingAdapter<VB : ViewBinding>(
    config: AdapterConfig,
    diffCallback: DiffUtil.ItemCallback<Any>,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(config.diffExecutor).build()
) {
    /** The list on screen. */
    val adapterList: List<Any> get() = currentList

    abstract fun createBinding(viewGroup: ViewGroup, viewType: Int): VB

    abstract fun bindItem(binding: VB, item: Any?, holder: BindingHolder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingHolder(createBinding(parent, viewType))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BindingHolder rows.
        holder as BindingHolder
        // The unchecked cast to VB matches, because the binding came from createBinding, which
        // returns VB.
        bindItem(holder.binding as VB, getItem(position), holder)
    }
}
