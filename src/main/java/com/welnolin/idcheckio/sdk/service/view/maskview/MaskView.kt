/*
 * Draws a dimming mask over the whole view with a four-corner outline on top and, when manual
 * cropping is on, lets the user drag those corners by touch. Two sets of corners are kept: quad
 * holds unscaled coordinates, while scaledQuad holds them multiplied by viewScale and is what
 * drawing, hit testing and animation use. Setting viewScale rebuilds scaledQuad from quad, a drag
 * rebuilds quad from scaledQuad through getRescaledQuad, and updateMask animates scaledQuad toward
 * a new shape. The mask and outline shapes come from the current QuadDisplay, which is handed this
 * view at construction and again whenever it is swapped. Touches also tell the optional view model
 * to hide or restart its message timer.
 */
package com.welnolin.idcheckio.sdk.service.view.maskview

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.service.view.maskview.quad.QuadDisplay
import com.welnolin.idcheckio.sdk.service.view.mvi.SdkAction
import com.welnolin.idcheckio.sdk.service.view.mvi.SdkViewModel
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt

class MaskView(
    context: Context,
    var quad: Quad,
    borderColor: Int,
    backgroundColor: Int,
    var quadDisplay: QuadDisplay,
    var useDashEffect: Boolean = false,
    var viewModel: SdkViewModel? = null
) : View(context) {

    /**
     * Dash pattern of 30 units drawn and 20 skipped, starting at phase 0; applied to the outline
     * only when useDashEffect is true.
     */
    private val dashEffect = DashPathEffect(floatArrayOf(30f, 20f), 0f)

    /**
     * Fill colour of the corner handles drawn in manual cropping mode.
     */
    var primaryColor: Int = ResourcesUtilsKt.getCompatColor(context, R.color.idcheckio_sdk_primary_color)

    // Starts out sharing the corner points of the given quad.
    private var scaledQuad: Quad = Quad(
        this.quad.leftTop,
        this.quad.leftBottom,
        this.quad.rightTop,
        this.quad.rightBottom
    )

    private var backgroundQuadPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var quadStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var backgroundQuadPath = Path()
    private var quadPath = Path()

    /**
     * Each corner is multiplied by the new scale and truncated toward zero, e.g. quad.leftTop
     * (100, 50) with value 1.5 gives (150, 75). The corners are rebuilt from the new argument
     * before the field is stored, then the view is redrawn.
     */
    var viewScale = 1.0f
        set(value) {
            scaledQuad.leftTop = Point((quad.leftTop.x * value).toInt(), (quad.leftTop.y * value).toInt())
            scaledQuad.leftBottom = Point((quad.leftBottom.x * value).toInt(), (quad.leftBottom.y * value).toInt())
            scaledQuad.rightTop = Point((quad.rightTop.x * value).toInt(), (quad.rightTop.y * value).toInt())
            scaledQuad.rightBottom = Point((quad.rightBottom.x * value).toInt(), (quad.rightBottom.y * value).toInt())

            field = value

            invalidate()
        }

    /**
     * Corner currently being dragged; null means a move event changes nothing.
     */
    private var selected: QuadEnum? = null

    /**
     * Gates both the corner handles in onDraw and all touch handling in onTouchEvent.
     */
    var manualCropping = false
    
    private var lineColor: Int = 0
    private var backgroundMaskColor: Int = 0

    /**
     * Pixel width from a dimension resource, used for the outline, the handle paint and the gap of
     * the white ring around each handle.
     */
    val strokeWidth: Float = context.resources.getDimension(R.dimen.idcheckio_mask_border)

    /**
     * Every property above is initialised before this block runs, so quadDisplay.initialize
     * receives a view whose fields are already set; a property moved below this block would still
     * be unset at that point.
     */
    init {

        // Initialize view
        setWillNotDraw(false)

        // Init mask colors
        lineColor = borderColor
        backgroundMaskColor = backgroundColor

        this.initializeQuadDisplay()
    }


    private fun initializeQuadDisplay() {
        quadDisplay.initialize(this)
    }

    /**
     * Divides each scaled corner by viewScale and truncates, e.g. scaled (150, 75) at scale 1.5
     * gives (100, 50), while 151 gives 100.67 and so 100. A zero scale makes the division
     * infinite, and toInt then clamps to Int.MAX_VALUE.
     */
    fun getRescaledQuad() : Quad {
        val rescaledBox = Quad(
            Point(
                (scaledQuad.leftTop.x / viewScale).toInt(),
                (scaledQuad.leftTop.y / viewScale).toInt()),
            Point(
                (scaledQuad.leftBottom.x / viewScale).toInt(),
                (scaledQuad.leftBottom.y / viewScale).toInt()),
            Point(
                (scaledQuad.rightTop.x / viewScale).toInt(),
                (scaledQuad.rightTop.y / viewScale).toInt()),
            Point(
                (scaledQuad.rightBottom.x / viewScale).toInt(),
                (scaledQuad.rightBottom.y / viewScale).toInt())
        )
        return rescaledBox
    }

    override fun onDraw(canvas: Canvas) {

        // Paints are reconfigured on every draw, so updateMask can replace them with fresh
        // instances without losing their settings.
        backgroundQuadPaint.apply {
            color = backgroundMaskColor
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
        }
        backgroundQuadPath.reset()

        // Traces the full view bounds first; quadDisplay then works on this same path with its
        // flag set to true, whereas the outline path below uses the default.
        backgroundQuadPath.moveTo(0F, 0F)
        backgroundQuadPath.lineTo(0F, height.toFloat())
        backgroundQuadPath.lineTo(width.toFloat(), height.toFloat())
        backgroundQuadPath.lineTo(width.toFloat(), 0F)
        backgroundQuadPath.lineTo(0F, 0F)

        quadDisplay.getPathToDraw(backgroundQuadPath, scaledQuad, true)

        quadStrokePaint.apply {
            strokeWidth = this@MaskView.strokeWidth
            color = lineColor
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            // The dash is only ever set here, never cleared, so it stays on this paint until
            // updateMask replaces the paint.
            if (useDashEffect) {
                pathEffect = dashEffect
            }
        }
        quadPath.reset()
        // Called after the base settings so the display can override colour, width or style.
        quadDisplay.modifyQuadPaint(quadStrokePaint)
        quadDisplay.getPathToDraw(quadPath, scaledQuad)

        // Draw background mask.
        canvas.drawPath(backgroundQuadPath, backgroundQuadPaint)

        // Draw line.
        canvas.drawPath(quadPath, quadStrokePaint)

        // Handles are drawn after the mask and outline so they sit on top of both.
        if (manualCropping) {

            // On drag mode, draw corners using circles.
            circlePaint.apply {
                strokeWidth = this@MaskView.strokeWidth
                style = Paint.Style.FILL
                color = primaryColor
            }

            // Each handle is a filled disc in primaryColor of this radius, then a white ring
            // further out; with a strokeWidth of 4 the ring radius is 20 + 5 = 25.
            val circleRadius = CIRCLE_RADIUS.toFloat()
            canvas.drawCircle(
                scaledQuad.leftTop.x.toFloat(),
                scaledQuad.leftTop.y.toFloat(),
                circleRadius,
                circlePaint
            )
            canvas.drawCircle(
                scaledQuad.leftBottom.x.toFloat(),
                scaledQuad.leftBottom.y.toFloat(),
                circleRadius,
                circlePaint
            )
            canvas.drawCircle(
                scaledQuad.rightTop.x.toFloat(),
                scaledQuad.rightTop.y.toFloat(),
                circleRadius,
                circlePaint
            )
            canvas.drawCircle(
                scaledQuad.rightBottom.x.toFloat(),
                scaledQuad.rightBottom.y.toFloat(),
                circleRadius,
                circlePaint
            )

            // This leaves circlePaint in stroke mode; the apply block above resets it to fill on
            // the next draw.
            circlePaint.style = Paint.Style.STROKE
            circlePaint.color = Color.WHITE
            canvas.drawCircle(
                scaledQuad.leftTop.x.toFloat(),
                scaledQuad.leftTop.y.toFloat(),
                circleRadius + (strokeWidth * 1.25f),
                circlePaint
            )
            canvas.drawCircle(
                scaledQuad.leftBottom.x.toFloat(),
                scaledQuad.leftBottom.y.toFloat(),
                circleRadius + (strokeWidth * 1.25f),
                circlePaint
            )
            canvas.drawCircle(
                scaledQuad.rightTop.x.toFloat(),
                scaledQuad.rightTop.y.toFloat(),
                circleRadius + (strokeWidth * 1.25f),
                circlePaint
            )
            canvas.drawCircle(
                scaledQuad.rightBottom.x.toFloat(),
                scaledQuad.rightBottom.y.toFloat(),
                circleRadius + (strokeWidth * 1.25f),
                circlePaint
            )
        }
    }

    /**
     * When manual cropping is off, returns false so the touch is not consumed; otherwise every
     * event is consumed. Only the first pointer's position is read, rounded to whole pixels.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (manualCropping) {
            val viewX = Math.round(event.getX(0))
            val viewY = Math.round(event.getY(0))

            when (event.action) {
                // A corner is hit when the touch lies strictly within 50 pixels on both axes, e.g.
                // corner (200, 300) is hit by (249, 260) but not by (250, 260). Corners are tested
                // in this order and the first match wins where boxes overlap; a miss leaves
                // selected unchanged. The timer is cancelled on every press, hit or not.
                MotionEvent.ACTION_DOWN -> {
                    // Detect which corner is being dragged
                    if (scaledQuad.leftTop.x - 50 < viewX && viewX < scaledQuad.leftTop.x + 50
                        && scaledQuad.leftTop.y - 50 < viewY && viewY < scaledQuad.leftTop.y + 50
                    ) {
                        selected = QuadEnum.LEFT_TOP
                    } else if (scaledQuad.leftBottom.x - 50 < viewX && viewX < scaledQuad.leftBottom.x + 50
                        && scaledQuad.leftBottom.y - 50 < viewY && viewY < scaledQuad.leftBottom.y + 50
                    ) {
                        selected = QuadEnum.LEFT_BOTTOM
                    } else if (scaledQuad.rightTop.x - 50 < viewX && viewX < scaledQuad.rightTop.x + 50
                        && scaledQuad.rightTop.y - 50 < viewY && viewY < scaledQuad.rightTop.y + 50
                    ) {
                        selected = QuadEnum.RIGHT_TOP
                    } else if (scaledQuad.rightBottom.x - 50 < viewX && viewX < scaledQuad.rightBottom.x + 50
                        && scaledQuad.rightBottom.y - 50 < viewY && viewY < scaledQuad.rightBottom.y + 50
                    ) {
                        selected = QuadEnum.RIGHT_BOTTOM
                    }

                    viewModel?.dispatch(SdkAction.HideMessageViewAndCancelTimer)
                }

                // Ending or cancelling the gesture drops the selection and restarts the message
                // timer.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    selected = null
                    viewModel?.dispatch(SdkAction.StartMessageViewTimer)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (selected != null) {

                        // The three unselected corners are the same Point objects as in
                        // scaledQuad; only the dragged corner gets a new Point.
                        val newQuad = Quad()
                        newQuad.leftBottom = scaledQuad.leftBottom
                        newQuad.leftTop = scaledQuad.leftTop
                        newQuad.rightTop = scaledQuad.rightTop
                        newQuad.rightBottom = scaledQuad.rightBottom

                        // Move the selected corner to the touch position
                        when (selected) {
                            MaskView.QuadEnum.LEFT_TOP -> newQuad.leftTop = Point(viewX, viewY)
                            MaskView.QuadEnum.LEFT_BOTTOM -> newQuad.leftBottom = Point(viewX, viewY)
                            MaskView.QuadEnum.RIGHT_BOTTOM -> newQuad.rightBottom =
                                Point(viewX, viewY)
                            MaskView.QuadEnum.RIGHT_TOP -> newQuad.rightTop = Point(viewX, viewY)
                            else -> {
                                // Do nothing
                            }
                        }

                        backgroundQuadPath = Path()
                        quadPath = Path()
                        // scaledQuad must be replaced before getRescaledQuad runs, because that
                        // method reads scaledQuad; this keeps quad in unscaled coordinates
                        // matching the drag.
                        scaledQuad = newQuad
                        quad = getRescaledQuad()

                        invalidate()
                    }
                }

            }

            return true
        }
        return false
    }

    /**
     * Null colours keep the current ones. The target mask is taken in scaled view coordinates and
     * written straight into scaledQuad without multiplying by viewScale, and quad is left as it
     * was.
     */
    fun updateMask(mask: Quad, maskColor: Int? = null, backgroundColor: Int? = null) {
        if (maskColor != null) {
            lineColor = maskColor
        }

        if (backgroundColor != null) {
            backgroundMaskColor = backgroundColor
        }

        // Each animator writes one coordinate in place into the existing Point objects of
        // scaledQuad rather than replacing them.
        val leftTopXAnimator = ValueAnimator.ofInt(scaledQuad.leftTop.x, mask.leftTop.x)
        leftTopXAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            scaledQuad.leftTop.x = value
        }

        val leftTopYAnimator = ValueAnimator.ofInt(scaledQuad.leftTop.y, mask.leftTop.y)
        leftTopYAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            scaledQuad.leftTop.y = value
        }
        val rightTopXAnimator = ValueAnimator.ofInt(scaledQuad.rightTop.x, mask.rightTop.x)
        rightTopXAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            scaledQuad.rightTop.x = value
        }

        val rightTopYAnimator = ValueAnimator.ofInt(scaledQuad.rightTop.y, mask.rightTop.y)
        rightTopYAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            scaledQuad.rightTop.y = value
        }

        val rightBottomXAnimator = ValueAnimator.ofInt(scaledQuad.rightBottom.x, mask.rightBottom.x)
        rightBottomXAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            scaledQuad.rightBottom.x = value
        }

        val rightBottomYAnimator = ValueAnimator.ofInt(scaledQuad.rightBottom.y, mask.rightBottom.y)
        rightBottomYAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            scaledQuad.rightBottom.y = value
        }
        val leftBottomXAnimator = ValueAnimator.ofInt(scaledQuad.leftBottom.x, mask.leftBottom.x)
        leftBottomXAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            scaledQuad.leftBottom.x = value
        }

        val leftBottomYAnimator = ValueAnimator.ofInt(scaledQuad.leftBottom.y, mask.leftBottom.y)
        // Only this listener redraws and renews the paints and paths; the other seven rely on it
        // because all eight run together with the same duration and interpolator.
        leftBottomYAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            backgroundQuadPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            backgroundQuadPath = Path()
            quadStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            quadPath = Path()
            scaledQuad.leftBottom.y = value
            invalidate()
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            leftTopXAnimator,
            leftTopYAnimator,
            leftBottomXAnimator,
            leftBottomYAnimator,
            rightBottomXAnimator,
            rightBottomYAnimator,
            rightTopXAnimator,
            rightTopYAnimator
        )
        // Linear timing over 200 ms, so every corner moves at a constant speed and arrives at the
        // same moment.
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.setDuration(200).start()
    }

    companion object {
        /**
         * Handle radius in canvas pixels, smaller than the 50-pixel hit box used in onTouchEvent.
         */
        private const val CIRCLE_RADIUS = 20
    }

    private enum class QuadEnum {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    /**
     * The new display is initialised with this view before the redraw, so the next onDraw already
     * uses its paths and paint changes.
     */
    fun updateQuadToDisplay(quadDisplayToUse: QuadDisplay) {
        quadDisplay = quadDisplayToUse
        this.initializeQuadDisplay()
        invalidate()
    }
}
