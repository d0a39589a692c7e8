/*
 * Turns a "+"-joined string of tutorial codes into a Result that pairs one tutorial type with a
 * message built from every recognized code. process splits the string and asks
 * determineTutorialType for a type. It then walks the same pieces again to fill a TutorialMessage,
 * logging any code that has no TutorialId.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.specific

import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.view.TutorialId
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.service.view.tutorial.TutorialType

internal class ShowTutorial {

    /**
     * Returns the type of the first piece, in input order, that matches a listed code. Later
     * matches are ignored, so pieces [VIDEOIDSCAN, MOTION] give DOC_LIVENESS. It returns null when
     * nothing matches.
     */
    private fun determineTutorialType(splits: List<String>): TutorialType? {
        splits.forEach { item ->
            when (item) {
                TutorialId.MOTION.code -> return TutorialType.BIO_LIVENESS
                TutorialId.VIDEOIDSCAN.code -> return TutorialType.DOC_LIVENESS
                TutorialId.VIDEOIDSCAN_ERROR_GENERIC.code -> return TutorialType.DOC_LIVENESS_RETRY
                // All three eMRTD error codes lead to the same NFC start tutorial.
                TutorialId.ERROR_EMRTD_MOVE_SLOWLY.code,
                TutorialId.ERROR_EMRTD_KEEP_PHONE_ON_DOC.code,
                TutorialId.ERROR_EMRTD_CHIP_NOT_DETECTED.code -> return TutorialType.START_NFC
            }
        }

        return null
    }

    fun process(tutorialIds: String): Result {
        LoggingService.writeLog("ShowTutorial", "showTutorial($tutorialIds)", EnumLogLevel.DEBUG)

        // An input without "+" yields a single piece.
        val splits = tutorialIds.split(*arrayOf("+"))

        val tutorialType = determineTutorialType(splits)

        val tutorialMessage = TutorialMessage()
        // Pieces that picked no type are still added when fromCode knows them. Unknown pieces are
        // only logged at error level, so the message can end up empty.
        splits.forEach { item ->
            TutorialId.fromCode(item)?.let {
                tutorialMessage.addTutorialMessageType(it)
            } ?: kotlin.run {
                LoggingService.writeLog("ShowTutorial", "showTutorial: No Step enum found for value '$item'", EnumLogLevel.ERROR)
            }
        }

        return Result(tutorialType, tutorialMessage)
    }

    data class Result(val tutorialType: TutorialType?,
                      val tutorialMessage: TutorialMessage)

}
