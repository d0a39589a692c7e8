/*
 * Animates a white rounded-rectangle outline that grows along its perimeter from 0 to 100 percent.
 * setPercentToDisplay raises a target. A Runnable posted on the view moves percent toward that
 * target by 4 every 20 ms, or checks again every 400 ms once it has caught up, and invalidates the
 * view so getPathToDraw redraws a longer segment. The loop stops at 100 or once the weakly held
 * view is gone.
 */
package com.welnolin.idcheckio.sdk.service.view.maskview.quad

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.Quad
import java.lang.ref.WeakReference

class ProgressQuadDisplay(context: Context): QuadDisplay {

    /**
     * Set only by initialize. programIncreaseProcessIfNeededAndRefresh checks initialized before
     * it reads this.
     */
    private lateinit var viewRef: WeakReference<View>

    override var useCompleteLines: Boolean = false
        private set
    override val quadDisplayType: QuadDisplayType = QuadDisplayType.PROGRESS_QUAD
    private val roundedCornerRadius = context.resources.getDimension(R.dimen.idcheckio_cubic_corner_width)

    private val percentSpeed = 4f
    private val refreshDelayMs = 20L
    private val slowRefreshDelayMs = 400L

    private var programStarted = false
    private var percent = 0f
    private var targetPercent = 0f
    private var initialized = false
    private val fullPath = Path()

    override fun getPathToDraw(path: Path, quad: Quad, forceUseCompleteLines: Boolean?) {
        val leftTop = quad.leftTop
        val rightBottom = quad.rightBottom

        fullPath.reset()
        fullPath.fillType = Path.FillType.EVEN_ODD
        fullPath.addRoundRect(leftTop.x.toFloat(), leftTop.y.toFloat(), rightBottom.x.toFloat(), rightBottom.y.toFloat(), roundedCornerRadius, roundedCornerRadius, Path.Direction.CW)

        fullPath.close()

        val pathMeasure = PathMeasure()

        pathMeasure.setPath(fullPath, false)

        // With a perimeter length of 1000 and percent 25, this copies the first 250 units of the
        // outline into path as a new contour.
        pathMeasure.getSegment(0f, pathMeasure.length * percent / 100f, path, true)
    }

    override fun initialize(view: View) {
        viewRef = WeakReference(view)
        percent = 0f
        initialized = true
        programIncreaseProcessIfNeededAndRefresh(true)
    }

    override fun modifyQuadPaint(paint: Paint) {
        paint.color = Color.WHITE
    }

    fun setPercentToDisplay(newPercent: Float) {
        // The new value is compared with the drawn percent, not the target, so a value between the
        // two still lowers the target.
        if (newPercent <= percent) return

        targetPercent = newPercent
        // Once set, programStarted is never cleared, so later calls only move the target and leave
        // the posting to the running loop.
        if (!programStarted) {
            programIncreaseProcessIfNeededAndRefresh(false)
        }
    }

    private val manageRefresh = Runnable {
        if (percent >= 100f) return@Runnable

        val slowTimer: Boolean
        if (percent < targetPercent) {
            // With percent 10 and target 12, percent becomes min(14, 12) = 12, so the target is
            // never overshot.
            percent = Math.min(percent + percentSpeed, targetPercent)
            percent = Math.min(percent, 100f)
            slowTimer = false
        } else {
            slowTimer = true
        }

        viewRef.get()?.let { view ->
            view.invalidate()
            programIncreaseProcessIfNeededAndRefresh(slowTimer)
        }
    }

    private fun programIncreaseProcessIfNeededAndRefresh(slowTimer: Boolean) {
        if(!initialized) return
        viewRef.get()?.let { view ->
            programStarted = true
            view.postDelayed(manageRefresh, if (slowTimer) slowRefreshDelayMs else refreshDelayMs)
        }
    }


}
