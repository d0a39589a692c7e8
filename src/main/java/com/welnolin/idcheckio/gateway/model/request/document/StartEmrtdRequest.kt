package com.welnolin.idcheckio.gateway.model.request.document

/**
 * Describe data to start the eMRTD mode.
 * @param parameters: Additional parameters. Can be null.
 * @param nfcAuthorized: True if the NFC is authorized on this device else false.
 */
data class StartEmrtdRequest(
        val parameters: Map<String, String>? = null,
        val nfcAuthorized: Boolean = true
)
