/*
 * Describes each screen state of the NFC reading tutorial as one singleton object of a sealed
 * class, where the open properties hold defaults for the tutorial animation, title, button, loader
 * and tips and each object overrides only what differs. The private thresholds split one animation
 * into adjoining ranges, so states that follow each other play neighbouring segments of it. The
 * two error states point through redirectCinematic to a matching tips state, and only NfcSuccess
 * and NfcError are marked final. Being sealed lets a when over the states be exhaustive, and
 * Serializable lets a state travel wherever a Serializable value is accepted.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.service.view.Tip
import java.io.Serializable

// Whole animation
private const val animationThresholdStart = 0
/**
 * Each threshold ends one range and starts the next: connection uses 0 to 7, chip detection 7 to
 * 82, reading 82 to 142, and the success or error endings 142 to 170.
 */
private const val animationThresholdConnection = 7
private const val animationThresholdVibration = 82
private const val animationThresholdLoading = 142
private const val animationThresholdEnd = 170

sealed class NfcCinematic : Serializable {
    /**
     * Null by default; only NfcConnectionTips supplies a resource here, so any reader of this
     * property must handle null.
     */
    open val tutorialLottie: Int? = null
    open val tutorialTitle: Int = R.string.axt_nfc_title
    open val buttonText: Int = R.string.axt_start_reading

    //Loader
    open val loadingLottie: Int = R.raw.idcheckio_sdk_lottie_animation_loading
    open val loadingText: Int = R.string.axt_loading_connection_in_progress
    open val isLoaderDisplay: Boolean = true
    open val isLoaderLooping: Boolean = true

    /**
     * Defaults to the whole span, 0 to 170; StartNfc and NfcConnectionTips keep it, and every
     * other state narrows it to one segment.
     */
    open val animationRange: Pair<Int, Int> = Pair(animationThresholdStart, animationThresholdEnd)
    open val isTutorialAnimationLooping: Boolean = true
    /**
     * Abstract, so every state must declare it; it is false only for StartNfc and the three tips
     * states, and true for all the others.
     */
    abstract val isSessionInProgress: Boolean
    /**
     * Zero by default; only the chip detection states and NfcChipDetectionTips set 500, written as
     * a Long to match the declared type.
     */
    open val loopingDelay: Long = 0
    /**
     * Only NfcError turns this on.
     */
    open val showErrorVariant: Boolean = false

    /**
     * Whether this cinematic is a final one
     */
    open val isCinematicFinal: Boolean = false

    /**
     * The cinematic to redirect to after this one
     */
    open val redirectCinematic: NfcCinematic? = null

    /**
     * Tips to display inside the tips list
     */
    open val tipsList: List<Tip> = emptyList()

    /**
     * The cinematic displayed when we are starting the NFC session.
     */
    internal object StartNfc : NfcCinematic() {
        // Loops over the full default range, whereas NfcConnection plays just its 0 to 7 segment
        // once.
        override val isSessionInProgress: Boolean = false
        override val isTutorialAnimationLooping: Boolean = true
    }

    /**
     * The cinematic when the device tries to connect to the chip
     */
    internal object NfcConnection: NfcCinematic() {
        override val isTutorialAnimationLooping: Boolean = false
        override val isSessionInProgress: Boolean = true
        override val animationRange: Pair<Int, Int> = Pair(animationThresholdStart, animationThresholdConnection)
    }

    /**
     * Tips shown when the connection failed
     */
    internal object NfcConnectionTips : NfcCinematic() {
        override val isSessionInProgress: Boolean = false
        override val isTutorialAnimationLooping: Boolean = false
        /**
         * Overriding with a non-null Int is allowed because a val may narrow the nullable type
         * Int? declared in the base class.
         */
        override val tutorialLottie: Int = R.raw.idcheckio_sdk_lottie_connection_error
        override val tutorialTitle: Int = R.string.axt_error_title_connection_failed
        override val buttonText: Int = R.string.axt_restart_reading
        /**
         * A single tip; this state keeps the full default animation range and no redirect.
         */
        override val tipsList: List<Tip> = listOf(
            Tip.buildGoodNetwork(),
        )
    }

    /**
     * The cinematic while waiting for the chip to be detected
     */
    internal object NfcChipDetection : NfcCinematic() {
        /**
         * The only state that hides the loader, although it still sets its own loadingText.
         */
        override val isLoaderDisplay: Boolean = false
        override val isSessionInProgress: Boolean = true
        override val isTutorialAnimationLooping: Boolean = true
        override val animationRange: Pair<Int, Int> = Pair(animationThresholdConnection, animationThresholdVibration)
        override val loadingText: Int = R.string.axt_nfc_waiting_for_chip_content
        override val loopingDelay: Long = 500
    }

    /**
     * The cinematic when the device doesn't detect any chip
     */
    internal object NfcChipDetectionError : NfcCinematic() {
        override val isSessionInProgress: Boolean = true
        override val isTutorialAnimationLooping: Boolean = true
        override val animationRange: Pair<Int, Int> = Pair(animationThresholdConnection, animationThresholdVibration)
        override val isLoaderDisplay: Boolean = true
        /**
         * The error loader animation is played without looping, unlike the default loader.
         */
        override val loadingLottie: Int = R.raw.idcheckio_sdk_lottie_animation_error
        override val isLoaderLooping: Boolean = false
        /**
         * Points to the tips state for the same 7 to 82 segment, so the follow-up screen keeps
         * playing the same part of the animation.
         */
        override val redirectCinematic: NfcCinematic = NfcChipDetectionTips
        override val loopingDelay: Long = 500L
        override val loadingText: Int = R.string.axt_nfc_reading_failed
    }

    /**
     * Tips shown after a failed chip detection, before restarting the reading
     */
    internal object NfcChipDetectionTips : NfcCinematic() {
        override val isSessionInProgress: Boolean = false
        override val isTutorialAnimationLooping: Boolean = true
        override val animationRange: Pair<Int, Int> = Pair(animationThresholdConnection, animationThresholdVibration)
        override val loopingDelay: Long = 500L
        override val tutorialTitle: Int = R.string.axt_error_title_reading_failed
        override val buttonText: Int = R.string.axt_restart_reading
        /**
         * The first tip is copied with isError set to true, so it differs from the same tip built
         * plainly in NfcReadingTips.
         */
        override val tipsList: List<Tip> = listOf(
            Tip.buildMoveSlowly().copy(isError = true),
            Tip.buildClosedPassport(),
        )
    }

    /**
     * The cinematic when the NFC reading is taking place
     */
    internal object NfcReading : NfcCinematic() {
        override val isSessionInProgress: Boolean = true
        override val isTutorialAnimationLooping: Boolean = true
        override val animationRange: Pair<Int, Int> = Pair(animationThresholdVibration, animationThresholdLoading)
        override val loadingText: Int = R.string.axt_nfc_loading_stand_still
    }

    /**
     * An error occurred during the NFC reading
     */
    internal object NfcReadingError : NfcCinematic() {
        override val isSessionInProgress: Boolean = true
        override val isTutorialAnimationLooping: Boolean = true
        override val animationRange: Pair<Int, Int> = Pair(animationThresholdVibration, animationThresholdLoading)
        override val isLoaderDisplay: Boolean = true
        override val isLoaderLooping: Boolean = false
        override val loadingLottie: Int = R.raw.idcheckio_sdk_lottie_animation_error
        /**
         * Same pattern as NfcChipDetectionError, but for the 82 to 142 reading segment.
         */
        override val redirectCinematic: NfcCinematic = NfcReadingTips
        override val loadingText: Int = R.string.axt_nfc_reading_failed
    }

    /**
     * Instructions to read the chip successfully
     */
    internal object NfcReadingTips : NfcCinematic() {
        override val isSessionInProgress: Boolean = false
        override val isTutorialAnimationLooping: Boolean = true
        override val animationRange: Pair<Int, Int> = Pair(animationThresholdVibration, animationThresholdLoading)
        override val tutorialTitle: Int = R.string.axt_error_title_reading_failed
        override val buttonText: Int = R.string.axt_restart_reading
        /**
         * Here the tip about not moving during reading is the one marked as error, and
         * buildMoveSlowly is added unmarked at the end.
         */
        override val tipsList: List<Tip> = listOf(
            Tip.buildDontMoveDuringReading().copy(isError = true),
            Tip.buildClosedPassport(),
            Tip.buildMoveSlowly(),
        )
    }

    /**
     * Cinematic that is displayed when the NFC reading is successful
     */
    internal object NfcSuccess : NfcCinematic() {
        override val isSessionInProgress: Boolean = true
        override val isLoaderLooping: Boolean = false
        override val isTutorialAnimationLooping: Boolean = false
        /**
         * Plays the last segment, 142 to 170, once, and sets isCinematicFinal, so no redirect is
         * needed.
         */
        override val animationRange: Pair<Int, Int> = Pair(animationThresholdLoading, animationThresholdEnd)
        override val isLoaderDisplay: Boolean = true
        override val isCinematicFinal: Boolean = true
        override val loadingLottie: Int = R.raw.idcheckio_sdk_lottie_animation_checkmark
        override val loadingText: Int = R.string.axt_nfc_reading_success
    }

    /**
     * Final cinematic displayed when the NFC reading fails
     */
    internal object NfcError : NfcCinematic() {
        override val isSessionInProgress: Boolean = true
        override val isLoaderLooping: Boolean = false
        override val isTutorialAnimationLooping: Boolean = false
        override val animationRange: Pair<Int, Int> = Pair(animationThresholdLoading, animationThresholdEnd)
        override val isLoaderDisplay: Boolean = true
        /**
         * Differs from NfcSuccess only in this flag, the error loader animation and the failure
         * text; both end on the same final segment.
         */
        override val showErrorVariant: Boolean = true
        override val isCinematicFinal: Boolean = true
        override val loadingLottie: Int = R.raw.idcheckio_sdk_lottie_animation_error
        override val loadingText: Int = R.string.axt_nfc_reading_failed
    }
}
