package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of a [ListAdapterBase]: its view binding. */
open class ViewHolderBase<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
