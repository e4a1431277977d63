/*
 * Handles list callbacks by kind. Kind 0 compares a submitted list's id order with the saved order
 * and enables the apply button only when they differ. Kind 1 starts a drag for the given view
 * holder. Any other kind copies a non-empty model list into the adapter.
 */
package arrange

import app.adapter.ViewHolderBase
import M6.SoundItem
import M6.SoundModel

class ArrangeUpdater(private val fragment: ArrangeFragment, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val newOrder = (data as List<SoundItem>).map { it.idInt }.joinToString(",")
                if (newOrder != fragment.initialSelection) {
                    fragment.binding.tvApply.also {
                        it.isEnabled = true; it.alpha = 1f
                    }
                } else {
                    fragment.binding.tvApply.also {
                        it.isEnabled = false; it.alpha = .5f
                    }
                }
            }

            1 -> {
                val holder = data as ViewHolderBase<*>
                fragment.itemTouchHelper?.startDrag(holder)
            }

            else -> {
                with(data as List<SoundModel>) {
                    // An empty list leaves the adapter's current contents in place.
                    if (isNotEmpty()) {
                        val sounds = ArrayList<SoundItem>()
                        sounds.addAll(this)
                        fragment.soundAdapter.submitList(sounds)
                    }
                }
            }
        }
    }
}
