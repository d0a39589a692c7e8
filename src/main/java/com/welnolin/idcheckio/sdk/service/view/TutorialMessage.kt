/*
 * Accumulates tutorial steps and tips as TutorialId values arrive through addTutorialMessageType,
 * then exposes them along with an error flag. Steps stay unique and in order of first arrival;
 * tips stay unique by type, with error tips moved to the front. containErrors reports either a
 * forced error or any error tip.
 */
package com.welnolin.idcheckio.sdk.service.view

import com.welnolin.idcheckio.sdk.bean.ui.StepType
import java.io.Serializable

class TutorialMessage : Serializable {

    val steps: ArrayList<StepType>
        get() = stepsList

    val tips: List<Tip>
        get() = storedTips

    private val storedTips = ArrayList<Tip>()
    private val stepsList = ArrayList<StepType>()
    private var forcedError = false

    /**
     * Appends each step that is not already present, in the order given.
     */
    private fun addSteps(steps: List<StepType>) {
        for (step in steps) {
            if (!stepsList.contains(step)) {
                stepsList.add(step)
            }
        }
    }

    private fun addTips(tips: List<Tip>) {
        for (tip in tips) {
            if (tip.isError) {
                // if newTip is an error tip, it is placed as first in the list
                storedTips.removeAll {
                    it.type == tip.type
                }
                // Example: tips [A, B] plus an error tip of B's type give [B', A].
                storedTips.add(0, tip)
                continue
            }
            // A non-error tip never replaces an existing tip of its type, including an earlier
            // error tip.
            if (!storedTips.any { it.type == tip.type }) {
                //check if the type of the new already exists
                storedTips.add(tip)
            }

        }
    }

    private fun forceError() {
        forcedError = true
    }

    fun addTutorialMessageType(type: TutorialId) {
        when (type) {
            TutorialId.FACE -> {
                addSteps(listOf(StepType.CenterFace))
            }
            // CenterFace is skipped if FACE already added it.
            TutorialId.MOTION -> {
                addSteps(listOf(StepType.CenterFace))
                addSteps(listOf(StepType.TurnFace))
            }
            TutorialId.HAND -> {
                addSteps(listOf(StepType.CoverEye))
            }
            TutorialId.VIDEOIDSCAN -> {
                addTips(
                    listOf(
                        Tip.buildDontHideWithFingers(),
                        Tip.buildAvoidTooDarkOrLightPlaces(),
                        Tip.buildStabilizeDocumentAndCamera(),
                        Tip.buildKeepDocumentInCenter(),
                        Tip.buildGoodNetwork()
                    )
                )
                addSteps(listOf(StepType.CenterDoc(), StepType.TiltDoc()))
            }
            TutorialId.VIDEOIDSCAN_ERROR_GENERIC -> {
                // Only this id sets forcedError, and nothing clears it.
                forceError()
            }
            TutorialId.FACE_SIDE -> {
                // Drops any CenterDoc and TiltDoc steps, whatever their isRecto, so only the
                // isRecto=false versions added next remain; e.g. [CenterFace, CenterDoc, TiltDoc]
                // becomes [CenterFace, CenterDoc(false), TiltDoc(false), FaceChallenge].
                stepsList.removeAll {
                    it is StepType.CenterDoc || it is StepType.TiltDoc
                }
                addSteps(
                    listOf(StepType.CenterDoc(isRecto = false), StepType.TiltDoc(isRecto = false), StepType.FaceChallenge)
                )
            }
            else -> {
                // nothing to do
            }
        }
    }

    fun containErrors(): Boolean {
        if (forcedError) {
            return true
        }
        return storedTips.any {
            it.isError
        }
    }
}
