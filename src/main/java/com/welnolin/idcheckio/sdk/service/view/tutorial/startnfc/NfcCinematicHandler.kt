/*
 * Redraws the NFC reading screen for each NfcCinematic step. handleNewCinematic skips a step equal
 * to the last one drawn and logs the new step. It then sets the start and loading groups, title,
 * button and tips, then the loader, then the card animation, and finally binds the button to the
 * callback. When the loader ends, it raises NFC_END, raises DISPLAY_CINEMATIC with the redirect
 * step, or replays itself; the card animation can also replay after a delay. lastCinematic and
 * lastAnimation persist between calls, and every delayed action goes through one main-looper
 * Handler.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.FillViewWithTips
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.extension.doOnEnd
import com.welnolin.idcheckio.sdk.utils.extension.packedDrawable
import com.welnolin.idcheckio.sdk.utils.extension.setHtmlText
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility
import com.welnolin.idcheckio.sdk.utils.extension.tintPathWithColor
import com.airbnb.lottie.LottieAnimationView

private const val LOG_TAG = "NfcCinematicHandler"

internal class NfcCinematicHandler {

    /**
     * Main-looper Handler given to every doOnEnd call, together with that call's delay.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Raw id last loaded into the card Lottie view; it is null until the first load and lets
     * handleAnimation skip reloading the same resource.
     */
    var lastAnimation: Int? = null
    /**
     * Last step drawn, compared in handleNewCinematic to skip redraws; it starts at StartNfc and
     * is updated only after a full redraw.
     */
    var lastCinematic: NfcCinematic = NfcCinematic.StartNfc

    /**
     * Setup tutorial animation
     *
     * @param cinematic The NfcCinematic object representing the current step of the NFC session
     */
    private fun handleAnimation(view: View, cinematic: NfcCinematic, theme: CardTheme, nfcType: NfcType) {
        val lottie = view.findViewById<LottieAnimationView>(ResourceIds.Ids.idcheckio_sdk_la_card_animation)
        // takeIf yields null for non-looping steps, so the replay on end is attached only when
        // isTutorialAnimationLooping is true.
        lottie
            ?.also {
                // A step's own tutorialLottie wins; otherwise the document type decides, e.g. no
                // tutorialLottie and showErrorVariant true on PASSPORT picks the passport error
                // animation.
                val lottieToUse = cinematic.tutorialLottie
                    ?: (if (cinematic.showErrorVariant) nfcType.errorAnimation else nfcType.animation)
                // The resource is reloaded only when it changes, but the frame range, tint and
                // playback below are applied on every call.
                if (lastAnimation != lottieToUse) {
                    it.setAnimation(lottieToUse)
                    lastAnimation = lottieToUse
                }

                // Playback is limited to this step's frames, from animationRange.first to
                // animationRange.second.
                it.setMinAndMaxFrame(
                    cinematic.animationRange.first,
                    cinematic.animationRange.second
                )
                it.tintPathWithColor("#primary", theme.primaryColor)
                // Zero repeats plays the range once; looping is done by the doOnEnd replay
                // instead, so loopingDelay can separate the plays.
                it.repeatCount = 0
                it.resumeAnimation()
            }
            ?.takeIf { cinematic.isTutorialAnimationLooping }
            ?.doOnEnd(
                handler = mainHandler,
                delay = cinematic.loopingDelay
            ) { lottie?.playAnimation() }
        // playAnimation is called for every step, looping or not, after the view has been
        // configured above.
        lottie
            ?.playAnimation()
    }

    /**
     * Start and continue the loading animation depending on [isSessionInProgress] and redirection to the next
     * cinematic at the end of the loading animation
     */
    private fun handleLoader(view: View, cinematic: NfcCinematic, theme: CardTheme) {
        // Steps before the session starts leave the loading text and loader untouched.
        if (!cinematic.isSessionInProgress) return
        val contrastColor = ImageUtils.getContrastColor(theme.foregroundColor)

        // Loading text
        view.findViewById<TextView>(ResourceIds.Ids.idcheckio_sdk_tv_loading)?.also {
            // A null titleColor falls back to the colour contrasting with the card foreground.
            it.setTextColor(theme.titleColor ?: contrastColor)
            it.setHtmlText(cinematic.loadingText)
        }

        // Loader
        val lottie = view.findViewById<LottieAnimationView>(ResourceIds.Ids.idcheckio_sdk_la_loading_animation)
        // Returning here attaches no end action, so a step without a loader raises neither NFC_END
        // nor its redirect.
        if (!cinematic.isLoaderDisplay) {
            lottie?.setVisibility(false)
            return
        }

        lottie
            ?.also {
                it.setVisibility(true)
                // Unlike the card animation, the loader is reloaded on every call with no
                // lastAnimation check.
                it.setAnimation(cinematic.loadingLottie)
                it.tintPathWithColor("#primary", theme.primaryColor)
                it.repeatCount = 0
                it.resumeAnimation()
            }
            ?.apply {
                // The first true case wins: a final step that also has a redirect only raises
                // NFC_END, and looping applies only to non-final steps without a redirect.
                when {
                    // This is the final animation
                    cinematic.isCinematicFinal -> {
                        // 400 ms after the loader ends, NFC_END carries true for a normal step and
                        // false when the error variant is shown.
                        doOnEnd(handler = mainHandler, delay = 400L) {
                            Idcheckio.msgHandler.raiseMsg(EnumMsg.NFC_END, !cinematic.showErrorVariant)
                        }
                    }
                    // After the animation completes, we have to redirect to the next cinematic
                    cinematic.redirectCinematic != null -> {
                        // 1500 ms after the loader ends, DISPLAY_CINEMATIC is raised with the
                        // redirect step as its argument.
                        doOnEnd(
                            handler = mainHandler,
                            delay = 1500L
                        ) {
                            Idcheckio.msgHandler.raiseMsg(
                                EnumMsg.DISPLAY_CINEMATIC,
                                cinematic.redirectCinematic
                            )
                        }
                    }
                    // The animation must be looping
                    cinematic.isLoaderLooping -> {
                        // A looping loader restarts right away, with zero delay.
                        doOnEnd(handler = mainHandler, delay = 0L) { lottie?.playAnimation() }
                    }
                }
            }
            ?.x // Let's go
    }

    /**
     * Each call sets a new listener on the same button, replacing the previous one; every click
     * calls onSuccess.
     */
    private fun setButtonAction(view: View, callback: SuccessOrFailure) {
        view.findViewById<Button>(ResourceIds.Ids.idcheckio_sdk_btn_card)?.also {
            it.setOnClickListener {
                // Process next step
                callback.onSuccess()
            }
        }
    }

    /**
     * Handle the "initial display" and "processing" steps which are pretty similar
     */
    private fun startSession(view: View, cinematic: NfcCinematic, theme: CardTheme) {
        // The start group shows only before the session and the loading group only during it.
        view.findViewById<Group>(ResourceIds.Ids.idcheckio_sdk_nfc_start_group)
            ?.setVisibility(!cinematic.isSessionInProgress, false)

        view.findViewById<Group>(ResourceIds.Ids.idcheckio_sdk_loading_group)
            ?.setVisibility(cinematic.isSessionInProgress)

        // Top
        view.findViewById<TextView>(ResourceIds.Ids.idcheckio_sdk_tv_card_title)?.also {
            it.setText(cinematic.tutorialTitle)
        }

        // Button
        view.findViewById<Button>(ResourceIds.Ids.idcheckio_sdk_btn_card)?.also {
            it.setText(cinematic.buttonText)
            it.packedDrawable(0)
        }
        view.findViewById<LinearLayout>(ResourceIds.Ids.idcheckio_sdk_tips_container)?.apply {
            // When tips exist, they replace the plain content text.
            if (cinematic.tipsList.isNotEmpty()) {
                this.setVisibility(true)

                val tutorialContent = view.findViewById<TextView>(ResourceIds.Ids.idcheckio_sdk_tv_card_content)
                tutorialContent?.setVisibility(false)

                // Tips colors depending on the card theme
                val contrastColor = ImageUtils.getContrastColor(theme.foregroundColor)
                val lightTheme = ImageUtils.isColorLight(theme.foregroundColor)

                // The tips are drawn into this container, styled light or dark from the foreground
                // colour.
                FillViewWithTips().fillWithTips(
                    view.context,
                    this,
                    null,
                    tipsList = cinematic.tipsList,
                    isLight = lightTheme,
                    contrastColor = contrastColor
                )
            } else {
                // Without tips, the content text shows only before the session, and the container
                // is emptied so tips from an earlier step do not remain.
                view.findViewById<TextView>(ResourceIds.Ids.idcheckio_sdk_tv_card_content)
                    ?.setVisibility(!cinematic.isSessionInProgress)
                removeAllViews()
                setVisibility(false)
            }
        }
    }

    /**
     * The order matters: the groups are set before the loader and animation start, and
     * lastCinematic is updated only at the end.
     */
    fun handleNewCinematic(
        view: View,
        cinematic: NfcCinematic,
        callback: SuccessOrFailure,
        cardTheme: CardTheme,
        nfcType: NfcType
    ) {
        // No need to redraw the same cinematic
        if (lastCinematic == cinematic) return

        // The event is logged only for steps that pass the duplicate check.
        EventLogService.useScope {
            nfcCinematic(cinematic)
        }

        LoggingService.writeLog(
            logTag = LOG_TAG,
            message = "Handling new cinematic : ${cinematic::class.java.canonicalName}",
            logLevel = EnumLogLevel.DEBUG
        )

        startSession(view, cinematic, cardTheme)
        handleLoader(view, cinematic, cardTheme)
        handleAnimation(view, cinematic, cardTheme, nfcType)
        setButtonAction(view, callback)

        lastCinematic = cinematic
    }
}
