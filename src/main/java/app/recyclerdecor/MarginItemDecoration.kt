package app.recyclerdecor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a horizontal list: [marginStart] before the first item, [marginEnd] after
 * the last one and [marginBetweenItems] between two items.
 */
class MarginItemDecoration(
    private val marginStart: Int,
    private val marginEnd: Int,
    private val marginBetweenItems: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) marginStart else marginBetweenItems
        outRect.right = if (last) marginEnd else 0
    }
}
