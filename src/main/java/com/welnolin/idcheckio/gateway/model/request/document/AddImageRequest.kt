package com.welnolin.idcheckio.gateway.model.request.document

import com.welnolin.idcheckio.gateway.model.request.DeviceCapabilities

/**
 * Parameters for adding an image to a document.
 *
 * @param imageRequest The image to add.
 * @param deviceCapabilities (Optional) Technical information about the current device.
 * @param isLastRetry If the current retry is the last one.
 * @param previousSidesSecurityChecks Security checks obtained for previous sides of this document
 * @param isDocumentUploaded True if the document is uploaded by user, false if its acquired by device. (default false)
 */
data class AddImageRequest(
        val imageRequest : Image,
        val deviceCapabilities: DeviceCapabilities?,
        val isLastRetry: Boolean,
        val previousSidesSecurityChecks: List<Int>?,
        val isDocumentUploaded: Boolean = false
)
