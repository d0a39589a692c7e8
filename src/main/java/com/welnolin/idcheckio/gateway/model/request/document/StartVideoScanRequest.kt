package com.welnolin.idcheckio.gateway.model.request.document

import com.welnolin.idcheckio.gateway.model.response.ImagePart

/**
 * Describe data to start a video scan session with a video frame.
 * @param parameters: Additional parameters. Can be null.
 * @param imagePart: Image part of a frame.
 */

data class StartVideoScanRequest(
        val parameters: Map<String, String>? = null,
        val imagePart: ImagePart
)
