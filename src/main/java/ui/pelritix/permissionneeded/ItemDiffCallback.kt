/*
 * Identity is the title alone, so two rows with one title count as the same item; other
 * differences show through PermissionItem's equals.
 */
package ui.pelritix.permissionneeded

import androidx.recyclerview.widget.DiffUtil
import model.PermissionItem

/** PermissionNeededAdapter's diff: a row is the same item when its order title is. */
internal class ItemDiffCallback : DiffUtil.ItemCallback<PermissionItem>() {
    override fun areItemsTheSame(oldItem: PermissionItem, newItem: PermissionItem) = oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: PermissionItem, newItem: PermissionItem) = oldItem == newItem
}
