package com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan

import com.welnolin.idcheckio.gateway.model.response.ImagePart
import com.welnolin.idcheckio.gateway.model.response.VideoScanStatus
import com.welnolin.idcheckio.gateway.model.response.isEmrtdStatusConsideredAvailable
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.isVideoScanUsed
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider

/**
 * Determines which side of the document should be treated.
 *
 * Returns the first image part that has not been treated yet, or null if there is none.
 */
internal fun determineImagePart(
    imageParts: List<ImagePart>?, treatedImageParts: Set<ImagePart>
): ImagePart? {
    // A null list gives null, which StepVideoScanStart reports as VIDEO_SCAN_SESSION_FAILED.
    imageParts ?: return null

    // Keeps the order of imageParts. For example, [A, B] with {A} treated gives B.
    val imagePartsToTreat = imageParts.filter { imagePart ->
        !treatedImageParts.contains(imagePart)
    }

    return imagePartsToTreat.getOrNull(0)
}

/**
 * All three must hold: capture params enable it, the eMRTD status is not considered available, and
 * the server status is AVAILABLE.
 */
internal fun isVideoScanUsed(
    captureParams: CaptureParams?,
    statesProvider: IStatesProvider
): Boolean =
    isVideoScanUsed(captureParams) &&
            !statesProvider.emrtdStatus.isEmrtdStatusConsideredAvailable() &&
            statesProvider.videoScanStatus == VideoScanStatus.AVAILABLE
