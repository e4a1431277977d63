/*
 * Lets bindings find a child view by id under a root view, giving null when no child has that id.
 */
package bindingviews

import android.view.View
import androidx.viewbinding.ViewBindings

/** The bindings' view lookup: ViewBindings.findChildViewById with the id first. */
object ViewLookup {
    fun findChildView(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
