package app.recyclerdecor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list: [horizontalPx] on both sides across the list, [verticalPx] after
 * every item and before the first one (the other way round for a horizontal list).
 */
class EdgeMarginItemDecoration(
    private val horizontalPx: Int,
    private val verticalPx: Int,
    private val orientation: Int = RecyclerView.VERTICAL,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        if (orientation == RecyclerView.VERTICAL) {
            outRect.left = horizontalPx
            outRect.right = horizontalPx
            outRect.top = if (first) verticalPx else 0
            outRect.bottom = verticalPx
        } else {
            outRect.top = verticalPx
            outRect.bottom = verticalPx
            outRect.left = if (first) horizontalPx else 0
            outRect.right = horizontalPx
        }
    }
}
