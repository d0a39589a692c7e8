/*
 * Draws the quad as a straight-edged polygon through leftTop, rightTop, rightBottom and
 * leftBottom, then closes it. There is no rounding, and both the fixed false flag and any per-call
 * override are ignored.
 */
package com.welnolin.idcheckio.sdk.service.view.maskview.quad

import android.graphics.Path
import com.welnolin.idcheckio.sdk.bean.Quad

class SimpleQuadDisplay: QuadDisplay {

    override var useCompleteLines: Boolean = false
        private set
    override val quadDisplayType: QuadDisplayType = QuadDisplayType.SIMPLE_QUAD

    override fun getPathToDraw(path: Path, quad: Quad, forceUseCompleteLines: Boolean?) {
        val leftTop = quad.leftTop
        val rightTop = quad.rightTop
        val rightBottom = quad.rightBottom
        val leftBottom = quad.leftBottom

        // The caller's path is added to, not reset, so with EVEN_ODD any area this polygon shares
        // with an earlier contour stays unfilled.
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo(leftTop.x.toFloat(), leftTop.y.toFloat())
        path.lineTo(rightTop.x.toFloat(), rightTop.y.toFloat())
        path.lineTo(rightBottom.x.toFloat(), rightBottom.y.toFloat())
        path.lineTo(leftBottom.x.toFloat(), leftBottom.y.toFloat())
        path.lineTo(leftTop.x.toFloat(), leftTop.y.toFloat())
        path.close()
    }

}
