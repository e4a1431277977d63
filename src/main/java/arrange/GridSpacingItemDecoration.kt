/*
 * Offsets each grid cell by its column. Because includeEdge is always true, the outer edges also
 * get spacing, and every cell's left and right offsets add up to the same total.
 */
package arrange

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    private val includeEdge = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (parent.layoutManager as GridLayoutManager?)?.also {
            val columns = it.spanCount
            val position = parent.getChildAdapterPosition(view)
            val column = position % columns

            if (includeEdge) {
                // Example with spacing 12 and 3 columns: column 0 gets left 12 and right 4, column
                // 1 gets 8 and 8, and column 2 gets 4 and 12, so each inner gap is 12.
                outRect.left = spacing - column * spacing / columns
                outRect.right = (column + 1) * spacing / columns
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / columns
                outRect.right = spacing - (column + 1) * spacing / columns
                if (position >= columns)
                    outRect.top = spacing
            }
        }
    }
}
