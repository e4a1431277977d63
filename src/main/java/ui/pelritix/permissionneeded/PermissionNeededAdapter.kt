/*
 * Fills each permission row with a title and a description made by formatting one string resource
 * with another, then colors the inserted argument. The base adapter inflates rows through
 * createBinding, fills them in bindItem, and diffs lists with ItemDiffCallback on the optional
 * executor.
 */
package ui.pelritix.permissionneeded

import app.adapter.ListAdapterBase
import app.adapter.ViewHolderBase
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnetra.featurefirst.databinding.ItemPermissionNeededBinding
import com.elnetra.featuremain.R
import java.util.concurrent.Executor
import model.PermissionItem

internal class PermissionNeededAdapter(
    val context: Context,
    source: Executor?,
) : ListAdapterBase<PermissionItem, ItemPermissionNeededBinding>(
    source, ItemDiffCallback()
) {

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ItemPermissionNeededBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * Ids are positions, so an item that moves to another index gets a different id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun bindItem(
        binding: ItemPermissionNeededBinding,
        item: PermissionItem,
        holder: ViewHolderBase<ItemPermissionNeededBinding>
    ) {
        binding.tvOrder.text = item.title
        val message = context.getString(item.formatResId).format(context.getString(item.argResId))
        val highlightText = context.getString(item.argResId)
        val highlightColor = context.getColor(R.color.text_highlight)
        // indexOf finds the first match, so if the format text already holds the argument text
        // earlier, that earlier copy is colored instead.
        val start = message.indexOf(highlightText)
        val end = start + highlightText.length
        val spannable = SpannableStringBuilder(message).apply {
            setSpan(ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvDescription.text = spannable
    }
}
