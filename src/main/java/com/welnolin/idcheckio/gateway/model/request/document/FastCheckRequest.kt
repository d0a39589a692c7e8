/*
 * Request body with one flag, lastRetry, marking the current attempt as the final retry.
 */
package com.welnolin.idcheckio.gateway.model.request.document

data class FastCheckRequest(
        val lastRetry: Boolean
)
