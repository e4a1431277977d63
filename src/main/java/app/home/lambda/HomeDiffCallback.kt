/*
 * Lets DiffUtil tell edited sound rows from new ones: a row whose id matches but whose SoundItem
 * differs by equals is reported as changed and rebound in place, not removed and inserted.
 */
package app.home.lambda

import androidx.recyclerview.widget.DiffUtil
import M6.SoundItem

/** Rows are the same item when their ids match, and unchanged when they are equal. */
class HomeDiffCallback : DiffUtil.ItemCallback<SoundItem>() {
    override fun areItemsTheSame(oldItem: SoundItem, newItem: SoundItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SoundItem, newItem: SoundItem) = oldItem == newItem
}
