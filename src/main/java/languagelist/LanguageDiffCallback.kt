/*
 * Compares language rows for a DiffUtil-driven list, by code first and then by full equality.
 */
package languagelist

import androidx.recyclerview.widget.DiffUtil
import com.elnetra.featurefirst.language.LanguageItem

/** Rows are the same language when their codes match; a changed selection or hint rebinds the row. */
class LanguageDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Both items are cast to LanguageItem, so any other row type throws here.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as LanguageItem).code == (newItem as LanguageItem).code

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
