package adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The row of a BindingAdapter: holds the row's binding. */
class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
