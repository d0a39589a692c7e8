/*
 * Builds a vertical list of faint step views from stepsList, then reveals them one at a time on
 * the main thread. onViewCreated fills the container and wires the launch button. onResume replays
 * the animation of steps already revealed and posts animationTask. Each run of
 * scrollToNextAndAnimate scrolls to the next step, fades it in and reposts itself after
 * timeBetweenStep; once every step is shown, it restyles the button. onPause drops the pending
 * run, and stepToAnimate carries progress between pause and resume, so stepsList must be set
 * before onViewCreated, the only place the container is filled.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.steps

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.ui.StepType
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.service.view.step.StepView
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ViewUtils
import com.welnolin.idcheckio.sdk.utils.extension.packedDrawable
import com.welnolin.idcheckio.sdk.utils.extension.setColorToGradientBackground
import com.welnolin.idcheckio.sdk.utils.extension.setDrawableColor

/**
 * Fragment showing the tutorial steps, animated one after another
 */
abstract class StepsTutorialFragment : ThemedFragment() {
    /**
     * Delay in milliseconds between two runs of animationTask; 4000 ms leaves room for the 500 ms
     * scroll plus the 1000 ms fade that starts 500 ms in, which ends at 1500 ms.
     */
    private val timeBetweenStep = 4000L
    private val animationDuration = 1000L
    /**
     * Used both as the scroll duration and as the fade start delay, so a step begins fading in
     * just as the scroll reaches it.
     */
    private val animationDelay = 500L
    private lateinit var mainHandler: Handler
    /**
     * Index of the next container child to reveal, which is also the count of steps already
     * revealed that onResume replays.
     */
    private var stepToAnimate = 0

    open var stepsList: List<StepType> = emptyList()
    /**
     * When null, a click on the launch button only raises the hide-video message.
     */
    var tutorialInteraction: TwoPagesTutorialInteractor? = null

    // Steps are dynamically added to the stepContainer
    private fun addStepToContainer(
        stepType: StepType,
        stepsContainer: LinearLayout?,
        stepNumber: Int
    ) {
        // A null container adds nothing, and numbering of the other steps is unaffected because
        // callers pass the number.
        if (stepsContainer == null) return
        val stepView = StepView(stepsContainer.context)
        stepView.setType(
                stepNumber,
                stepType,
                theme.primaryColor,
                theme.foregroundColor
        )

        // Steps start at alpha 0.1 so that scrollToNextAndAnimate can fade exactly these views up
        // to 1.
        stepView.alphaGroup().forEach {
            it.alpha = .1f
        }

        val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // This bottom margin is added to the scroll distance when the step is fully off screen.
        val paddingBottom =
            stepsContainer.context.resources.getDimension(ResourceIds.dimen.margin_large).toInt()
        params.bottomMargin = paddingBottom

        stepsContainer.addView(stepView, params)
    }

    /**
     * Clips the child against the scroll view's visible area; true when some part of the child is
     * on screen.
     */
    private fun isStepVisible(scrollView: ScrollView, childView: View): Boolean {
        val actualPosition = Rect()
        scrollView.getLocalVisibleRect(actualPosition)
        return scrollView.getChildVisibleRect(childView, actualPosition, Point())
    }

    /**
     * Runs on mainHandler and, while steps remain, reposts itself from scrollToNextAndAnimate,
     * forming the reveal loop.
     */
    private val animationTask = Runnable {
        scrollToNextAndAnimate()
    }

    private fun scrollToNextAndAnimate() {
        val scrollView =
            requireView().findViewById<ScrollView>(ResourceIds.Ids.idcheckio_sdk_sv_steps)
        val stepsContainer =
            requireView().findViewById<LinearLayout>(ResourceIds.Ids.idcheckio_sdk_steps_container)

        if (stepToAnimate < stepsList.size) {
            val firstStepToAnimate = stepsContainer.getChildAt(stepToAnimate)
            // A partly visible step scrolls only by its hidden part, e.g. height 300 with 120 px
            // shown gives 180; an unseen step scrolls its full height plus its bottom margin.
            val stepScrollValue: Int =
                if (isStepVisible(scrollView, firstStepToAnimate)) {
                    val bounds = Rect() // in-out parameter
                    firstStepToAnimate.getGlobalVisibleRect(bounds) // in-out parameter
                    firstStepToAnimate.height - bounds.height()
                } else {
                    firstStepToAnimate.height +
                            ((firstStepToAnimate.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                }
            // Animate scrollview
            ObjectAnimator
                .ofInt(scrollView, "scrollY", scrollView.scrollY + stepScrollValue)
                .setDuration(animationDelay)
                .start()

            // Animate step only when scroll is finished
            AnimatorSet().apply {
                // The cast holds because addStepToContainer only ever adds StepView children.
                playTogether(
                    (firstStepToAnimate as StepView).alphaGroup().map { view ->
                        ObjectAnimator.ofFloat(view, "alpha", 1f)
                    }
                )
                this.duration = animationDuration
                this.startDelay = animationDelay
                // Animate step
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The step's own animation starts only once it is fully opaque.
                        firstStepToAnimate.startAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                start()
            }
            // Incremented before posting so the next run targets the following child, and so
            // onResume counts this step as revealed.
            stepToAnimate++
            mainHandler.postDelayed(animationTask, timeBetweenStep)
        } else {
            // Reached on the run after the last step; the button gets the primary color and text
            // and icon in its contrast color.
            view?.findViewById<Button>(ResourceIds.Ids.idcheckio_sdk_btn_card)?.apply {
                isEnabled = true
                setColorToGradientBackground(theme.primaryColor)
                val contrastColor = ImageUtils.getContrastColor(theme.primaryColor)
                setTextColor(contrastColor)
                setDrawableColor(contrastColor)
            }
        }
    }

    @StringRes
    protected abstract fun getTitleStringId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            ResourceIds.layout.idcheckio_sdk_card_step_list,
            container,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops the loop while paused; animators already started keep running, and onResume
        // continues from stepToAnimate.
        mainHandler.removeCallbacks(animationTask)
    }

    override fun onResume() {
        super.onResume()
        val stepsContainer =
            requireView().findViewById<LinearLayout>(ResourceIds.Ids.idcheckio_sdk_steps_container)
        // Revealed steps get their animation restarted, then the loop resumes at once rather than
        // after timeBetweenStep.
        for (i in 0 until stepToAnimate) {
            val child = stepsContainer.getChildAt(i) as? StepView
            child?.startAnimation()
        }
        mainHandler.post(animationTask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here so the handler exists before onResume and onPause use it.
        mainHandler = Handler(Looper.getMainLooper())
        // Reset so a newly created view starts revealing from the first step.
        stepToAnimate = 0
        val stepsContainer =
            view.findViewById<LinearLayout>(ResourceIds.Ids.idcheckio_sdk_steps_container)
        // Step numbers shown are 1-based: index 0 becomes step 1.
        stepsList.forEachIndexed { index, step ->
            addStepToContainer(step, stepsContainer, index + 1)
        }

        // Displays the title
        view.findViewById<TextView>(ResourceIds.Ids.idcheckio_sdk_tv_card_title)?.let {
            it.setText(getTitleStringId())
        }

        // Button to force the launch of the processus
        val buttonLaunchProcess =
            view.findViewById<Button>(ResourceIds.Ids.idcheckio_sdk_btn_card)

        buttonLaunchProcess.apply {
            setColorToGradientBackground(ViewUtils.getButtonColorStateList(requireContext(), theme.primaryColor))
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    view.resources,
                    ResourceIds.drawable.idcheckio_sdk_icon_camera,
                    null
                ),
                null,
                null,
                null
            )
            packedDrawable(0)
            // A click starts the process through the interactor, if set, and broadcasts the
            // hide-video message through the global message handler.
            setOnClickListener {
                tutorialInteraction?.startProcess()
                Idcheckio.msgHandler.raiseMsg(EnumMsg.HIDE_VIDEO_IN_TUTORIAL, null)
            }
        }
    }
}
