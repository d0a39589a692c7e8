/*
 * Draws three dots in a row that swell and shrink one after another, looping for as long as the
 * view is attached. Animator callbacks store each dot's current scale in dotScales and call
 * invalidate, and onDraw reads those scales to size the circles. The loop is held in animatorSet:
 * attaching starts it, each finished cycle builds and starts a new one, and detaching clears the
 * field so no new cycle begins.
 */
package seat.code.android.core.ui.widget

import extensions.withAttributes
import resources.Defaults
import resources.Styleable
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    private val paint: Paint = Paint()
    
    @ColorInt
    private var color: Int = 0xFFFFFF
    
    private val dotRadius: Float = 6f.dpToPx() / 2f
    /**
     * Also used as the first dot's x. A 3dp radius scaled by 1.3 gives 3.9dp, so a dot at its peak
     * just touches the top and bottom edges, and the first dot also touches the left edge.
     */
    private val dotCenterY: Float = 7.7999997f.dpToPx() / 2f  // 7.8dp height
    private val dotSpacing: Float = 16f.dpToPx()
    /**
     * Keyed by dot index 0 to 2. A missing key is drawn at scale 1.0.
     */
    private val dotScales = mutableMapOf<Int, Float>()
    
    private var animatorSet: AnimatorSet? = null

    init {
        setupAttributes(attrs)
    }
    
    private fun setupAttributes(attrs: AttributeSet?) {
        withAttributes(context, attrs, Styleable.LoadingView) { attributes ->
            color = resources.getColor(Defaults.dotColor)
            // The android:color attribute, when present, overrides the default from
            // Defaults.dotColor.
            color = attributes.getColor(Styleable.LoadingView_android_color, color)
        }
    }

    /**
     * Each dot grows to 1.3 over 200 ms after startDelay, holds for 200 ms (the scale-down's own
     * delay), then shrinks over 200 ms. For dot 0 that is 0 to 200 ms up, 200 to 400 hold, 400 to
     * 600 down.
     */
    private fun createDotAnimator(dot: Int, startDelay: Long = 0): Animator {
        // Scale up animator
        val scaleUp = ValueAnimator.ofFloat(1.0f, 1.3f).apply {
            duration = 200L
            this.startDelay = startDelay
            interpolator = DecelerateInterpolator()
            addUpdateListener { value ->
                updateDotScaleUp(dot, value)
            }
        }

        // Scale down animator
        val scaleDown = ValueAnimator.ofFloat(1.3f, 1.0f).apply {
            duration = 200L
            this.startDelay = 200L
            interpolator = AccelerateInterpolator()
            addUpdateListener { value ->
                updateDotScaleDown(dot, value)
            }
        }

        return AnimatorSet().apply {
            playSequentially(scaleUp, scaleDown)
        }
    }
    
    private fun updateDotScaleUp(dot: Int, value: ValueAnimator) {
        dotScales[dot] = value.animatedValue as Float
        invalidate()
    }
    
    private fun updateDotScaleDown(dot: Int, value: ValueAnimator) {
        dotScales[dot] = value.animatedValue as Float
        invalidate()
    }

    private fun createAnimatorSet(): AnimatorSet {
        // The delays of 0, 100 and 200 ms stagger the dots. The last dot ends at 200 + 200 + 200 +
        // 200 = 800 ms, which ends the cycle.
        val dot1 = createDotAnimator(0, 0)
        val dot2 = createDotAnimator(1, 100)
        val dot3 = createDotAnimator(2, 200)

        return AnimatorSet().apply {
            playTogether(dot1, dot2, dot3)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (animatorSet != null) {
                        // Restart animation if not stopped
                        animatorSet = createAnimatorSet()
                        animatorSet?.start()
                    }
                }
            })
        }
    }

    private fun Float.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            resources.displayMetrics
        )
    }

    private fun startAnimation() {
        // Initialize scales to start from 1.0
        for (i in 0..2) {
            dotScales[i] = 1.0f
        }
        
        animatorSet = createAnimatorSet()
        animatorSet?.start()
    }

    /**
     * Runs on every attach, so a color change takes effect only at the next attach.
     */
    private fun setupPaint() {
        with(paint) {
            if (!isInEditMode) {
                flags = Paint.ANTI_ALIAS_FLAG
            }
            style = Paint.Style.FILL
            color = this@LoadingView.color
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupPaint()
        
        // In layout previews no animation runs and dotScales stays empty, so the dots are drawn
        // still at scale 1.0.
        if (!isInEditMode) {
            // Start continuous animation
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val set = animatorSet
        // Cleared before cancel because a cancelled set still reports its end. The end callback
        // then sees null and does not start a new cycle.
        animatorSet = null
        set?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        var currentX = dotCenterY // Start first dot at center Y (circular dots)
        
        for (i in 0..2) {
            val scale = dotScales[i] ?: 1.0f
            val scaledRadius = dotRadius * scale
            canvas.drawCircle(currentX, dotCenterY, scaledRadius, paint)
            // Dot centers fall at 3.9, 19.9 and 35.9dp. The last dot at peak radius 3.9dp reaches
            // 39.8dp, the measured width.
            currentX += dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 3 dots with spacing
        val width = (3 * 7.7999997f + 8.200001f * 2).dpToPx().toInt()
        val height = 7.7999997f.dpToPx().toInt()
        setMeasuredDimension(width, height)
    }

    companion object
}
