package com.welnolin.idcheckio.sdk.service.view.maskview.quad

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.utils.extension.exhaustive

interface QuadDisplay {
    val quadDisplayType: QuadDisplayType
    val useCompleteLines: Boolean

    fun initialize(view: View) {
    }

    fun getPathToDraw(path: Path, quad: Quad, forceUseCompleteLines: Boolean? = null)

    fun modifyQuadPaint(paint: Paint) {
    }

    /**
     * A non-null forceUseCompleteLines wins for this call; null falls back to the display's own
     * useCompleteLines.
     */
    fun determineUseCompleteLine(useCompleteLines: Boolean, forceUseCompleteLines: Boolean?): Boolean {
        return forceUseCompleteLines ?: useCompleteLines
    }

    companion object {
        /**
         * Each type maps to one implementation. CROP_QUAD and COMPLETE_CROP_QUAD share one class
         * and differ only in its useCompleteLines flag; FACE_TARGET and COMPLETE_FACE_MASK share the
         * oval, which reports the type it was built for.
         */
        fun build(context: Context, quadDisplayType: QuadDisplayType): QuadDisplay = when (quadDisplayType) {
            QuadDisplayType.SIMPLE_QUAD -> SimpleQuadDisplay()
            QuadDisplayType.CROP_QUAD -> CropQuadDisplay(context, false)
            QuadDisplayType.COMPLETE_CROP_QUAD -> CropQuadDisplay(context, true)
            QuadDisplayType.COMPLETE_FACE_MASK -> FaceTargetDisplay(QuadDisplayType.COMPLETE_FACE_MASK)
            QuadDisplayType.FACE_TARGET -> FaceTargetDisplay()
            QuadDisplayType.PROGRESS_QUAD -> ProgressQuadDisplay(context)
        }.exhaustive
    }
}
