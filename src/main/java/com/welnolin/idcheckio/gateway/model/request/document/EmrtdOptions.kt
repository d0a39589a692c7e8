package com.welnolin.idcheckio.gateway.model.request.document

/**
 * EMRTD NFC options class
 *
 * @param nfcActivated True if NFC is enabled on the device
 * @param nfcAvailable True if NFC is available on the device
 */
data class EmrtdOptions(
        val nfcActivated: Boolean,
        val nfcAvailable: Boolean
)
