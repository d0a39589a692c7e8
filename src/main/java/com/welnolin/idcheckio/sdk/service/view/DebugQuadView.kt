/*
 * Draws a debug overlay: the four corners of a Quad as red dots, and optionally its four edges and
 * an id label. It also draws a large elapsed-time counter whenever the shared videoStartTs is
 * positive. onDraw changes the textSize of the single paint, so later draws inherit the last size
 * set. onDraw never invalidates itself, so the counter updates only when something else triggers a
 * redraw.
 */
package com.welnolin.idcheckio.sdk.service.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.utils.TimerTs

/**
 * Draws the corners of a quadrilateral, optionally with its edges and an id, for debugging.
 */
@SuppressLint("ViewConstructor")
class DebugQuadView(
    mContext: Context,
    quad: Quad
) : View(mContext) {

    val paint: Paint
    var quad: Quad
    var drawLine: Boolean = false
    var id: String? = null

    companion object {
        /**
         * This is held in the companion object, so every instance shares it. A value of zero or
         * less hides the counter.
         */
        var videoStartTs: Long = 0
    }

    init {
        this.quad = quad
        this.paint = Paint()
        this.paint.color = Color.RED
        this.paint.style = Paint.Style.FILL
        this.paint.isAntiAlias = true
        // A stroke width of 10 makes drawPoint produce dots about 10px wide.
        this.paint.strokeWidth = 10f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPoint(quad.leftTop.x.toFloat(), quad.leftTop.y.toFloat(), paint)
        canvas.drawPoint(quad.leftBottom.x.toFloat(), quad.leftBottom.y.toFloat(), paint)
        canvas.drawPoint(quad.rightTop.x.toFloat(), quad.rightTop.y.toFloat(), paint)
        canvas.drawPoint(quad.rightBottom.x.toFloat(), quad.rightBottom.y.toFloat(), paint)

        if (drawLine) {
            // The four segments join the corners into a closed loop: top, left, right and bottom
            // edges.
            canvas.drawLine(quad.rightTop.x.toFloat(), quad.rightTop.y.toFloat(), quad.leftTop.x.toFloat(), quad.leftTop.y.toFloat(), paint)
            canvas.drawLine(quad.leftTop.x.toFloat(), quad.leftTop.y.toFloat(), quad.leftBottom.x.toFloat(), quad.leftBottom.y.toFloat(), paint)
            canvas.drawLine(quad.rightBottom.x.toFloat(), quad.rightBottom.y.toFloat(), quad.rightTop.x.toFloat(), quad.rightTop.y.toFloat(), paint)
            canvas.drawLine(quad.leftBottom.x.toFloat(), quad.leftBottom.y.toFloat(), quad.rightBottom.x.toFloat(), quad.rightBottom.y.toFloat(), paint)
            // The id label is drawn only when drawLine is true, 40px right of and 40px below the
            // left-top corner.
            id?.let {
                paint.textSize = 30f
                canvas.drawText(it, quad.leftTop!!.x + 40f, quad.leftTop!!.y + 40f, paint)
            }
        }
        if (videoStartTs > 0) {
            paint.textSize = 180f
            // Shows TimerTs.getTime() minus videoStartTs. For example, 5000 and 2000 give "3000",
            // drawn 100px from the left and 50px above the bottom edge.
            canvas.drawText(
                (TimerTs.getTime() - videoStartTs).toString(),
                100f,
                canvas.height - 50f,
                paint
            )
        }
    }
}
