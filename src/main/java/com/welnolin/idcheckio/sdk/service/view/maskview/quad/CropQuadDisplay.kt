/*
 * Draws a crop outline by handing the quad to RoundedPathGenerator, which either joins the rounded
 * corners with solid edges or leaves the edges out, as decided per call.
 */
package com.welnolin.idcheckio.sdk.service.view.maskview.quad

import android.content.Context
import android.graphics.Path
import com.welnolin.idcheckio.sdk.bean.Quad

class CropQuadDisplay(context: Context, override val useCompleteLines: Boolean) : QuadDisplay {
    private val pathGenerator = RoundedPathGenerator(context.resources)
    override val quadDisplayType: QuadDisplayType = if (useCompleteLines) QuadDisplayType.COMPLETE_CROP_QUAD
    else QuadDisplayType.CROP_QUAD

    override fun getPathToDraw(path: Path, quad: Quad, forceUseCompleteLines: Boolean?) {
        // A non-null forceUseCompleteLines wins and null falls back to the constructor flag, so
        // (false, true) gives true and (true, null) gives true.
        val determineUseCompleteLine = determineUseCompleteLine(useCompleteLines, forceUseCompleteLines)
        pathGenerator.generatePath(path, quad, determineUseCompleteLine)
    }
}
