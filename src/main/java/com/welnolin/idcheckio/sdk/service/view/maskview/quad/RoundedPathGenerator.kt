/*
 * Builds a quad outline with a cubic curve at each corner. Each curve starts and ends one corner
 * width along the two edges that meet there. Between corners, goTo either draws the straight edge
 * or jumps over it, which leaves only four corner brackets.
 */
package com.welnolin.idcheckio.sdk.service.view.maskview.quad

import android.content.res.Resources
import android.graphics.Path
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.Quad

class RoundedPathGenerator(private val resources: Resources) {

    /**
     * With lines, the edges and corner curves form one continuous contour. With moves, each corner
     * curve becomes its own open piece.
     */
    private fun goTo(path: Path, x: Float, y: Float, useCompleteLines: Boolean) {
        if (useCompleteLines) {
             path.lineTo(x, y)
        } else {
            path.moveTo(x, y)
        }
    }

    fun generatePath(path: Path, quad: Quad, useCompleteLines: Boolean) {
        val leftTop = quad.leftTop
        val rightTop = quad.rightTop
        val rightBottom = quad.rightBottom
        val leftBottom = quad.leftBottom
        val cornerWidth = resources.getDimension(R.dimen.idcheckio_crop_mask_corner_width)


        // Curve endpoints are moved inward from each corner. For example, leftTop (100, 50) with a
        // width of 20 gives p1 (120, 70), so the top-left curve runs from (100, 70) to (120, 50).
        val p1x = leftTop.x + cornerWidth
        val p1y = leftTop.y + cornerWidth
        val p2x = rightTop.x - cornerWidth
        val p2y = rightTop.y + cornerWidth
        val p3x = rightBottom.x - cornerWidth
        val p3y = rightBottom.y - cornerWidth
        val p4x = leftBottom.x + cornerWidth
        val p4y = leftBottom.y - cornerWidth

        // The control points sit cN outside the corner. For top-left they are (x, y − cN) and (x −
        // cN, y), which pull the curve toward and past the quad's corner.
        val cN = resources.getDimension(R.dimen.idcheckio_cubic_corner_width)

        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo(leftTop.x.toFloat(), p1y)
        path.cubicTo(leftTop.x.toFloat(), leftTop.y.toFloat() - cN, leftTop.x.toFloat() - cN, leftTop.y.toFloat(), p1x, leftTop.y.toFloat())
        goTo(path, p2x, rightTop.y.toFloat(), useCompleteLines)
        path.cubicTo(rightTop.x.toFloat() + cN, rightTop.y.toFloat(), rightTop.x.toFloat(), rightTop.y.toFloat() - cN, rightTop.x.toFloat(), p2y)
        goTo(path, rightBottom.x.toFloat(), p3y, useCompleteLines)
        path.cubicTo(rightBottom.x.toFloat(), rightBottom.y.toFloat() + cN, rightBottom.x.toFloat() + cN, rightBottom.y.toFloat(), p3x, rightBottom.y.toFloat())
        goTo(path, p4x, leftBottom.y.toFloat(), useCompleteLines)
        path.cubicTo(leftBottom.x.toFloat() - cN, leftBottom.y.toFloat(), leftBottom.x.toFloat(), leftBottom.y.toFloat() + cN, leftBottom.x.toFloat(), p4y)
        // The path ends back at (leftTop.x, p1y) with no close() call.
        goTo(path, leftTop.x.toFloat(), p1y, useCompleteLines)
    }
}
