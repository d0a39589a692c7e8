/*
 * Draws an ellipse that fills the box spanned by the quad's leftTop and rightBottom corners. The
 * other two corners and forceUseCompleteLines play no part, and the type passed in is only
 * reported back.
 */
package com.welnolin.idcheckio.sdk.service.view.maskview.quad

import android.graphics.Path
import com.welnolin.idcheckio.sdk.bean.Quad

class FaceTargetDisplay(override val quadDisplayType: QuadDisplayType = QuadDisplayType.FACE_TARGET): QuadDisplay {

    override var useCompleteLines: Boolean = false
        private set

    override fun getPathToDraw(path: Path, quad: Quad, forceUseCompleteLines: Boolean?) {
        val leftTop = quad.leftTop
        val rightBottom = quad.rightBottom

        // The path is added to, not reset, so with EVEN_ODD any area that the oval shares with an
        // earlier contour is left unfilled.
        path.fillType = Path.FillType.EVEN_ODD
        path.addOval(leftTop.x.toFloat(), leftTop.y.toFloat(), rightBottom.x.toFloat(), rightBottom.y.toFloat(), Path.Direction.CW)
    }

}
