/*
 * getItemOffsets reserves space under each item that hasDivider accepts and onDraw paints into
 * exactly that space, so both go through the same check to stay in step.
 */
package app.recyclerdecor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a one-pixel divider below each item of a vertical list, inset by [paddingLeft] and
 * [paddingRight]; with [skipLastPosition] none is drawn below the last item.
 */
class DividerItemDecoration(
    context: Context,
    private val paddingLeft: Int = 0,
    private val paddingRight: Int = 0,
    private val skipLastPosition: Boolean = false,
) : RecyclerView.ItemDecoration() {

    /**
     * Thickness in whole pixels: density 2.75 truncates to 2, and density 0.75 truncates to 0,
     * which maxOf raises to 1.
     */
    private val height = maxOf(1, context.resources.displayMetrics.density.toInt())

    private val paint = Paint().apply { color = 0x1F000000 }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no divider.
        if (position == RecyclerView.NO_POSITION) return false
        // With no adapter, last is -1, so no position matches and every item gets a divider.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        return !(skipLastPosition && position == last)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) height else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + paddingLeft
        val right = parent.width - parent.paddingRight - paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            // Adding translationY keeps the divider with its item while the item animates.
            val top = child.bottom + child.translationY.toInt()
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + height).toFloat(), paint)
        }
    }
}
