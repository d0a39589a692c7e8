package com.welnolin.idcheckio.gateway.model.response

/**
 * Gateway response
 */
data class GatewayResponse (
    val folderUid: String?,
    val documentUid: String?,
    val taskUid : String?,
    val token : String?
)
