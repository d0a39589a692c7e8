/*
 * Carries a file name plus optional Base64 content and device capabilities, each null unless
 * supplied.
 */
package com.welnolin.idcheckio.gateway.model.request.file

import com.welnolin.idcheckio.gateway.model.request.DeviceCapabilities

data class AttachmentRequest(val fileName: String,
                             val contentBase64: String? = null,
                             val deviceCapabilities: DeviceCapabilities? = null)
