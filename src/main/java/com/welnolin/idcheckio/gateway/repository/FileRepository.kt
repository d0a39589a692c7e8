/*
 * Declares the suspend calls that create, check and link gateway files and add attachments to
 * them, each scoped by realm and returning a ResultWrapper.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.response.GatewayResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper

interface FileRepository {

    suspend fun addAttachment(
        realm: String,
        folderUid: String,
        content: ByteArray,
        filename: String
    ): ResultWrapper<GatewayResponse>

    suspend fun checkFile(
        realm: String,
        folderUid: String
    ): ResultWrapper<GatewayResponse>

    suspend fun createFile(
        realm: String
    ): ResultWrapper<GatewayResponse>

    /**
     * Returns ResultWrapper<Unit> because only success or failure matters, not a response body.
     */
    suspend fun linkDocument(
        realm: String,
        folderUid: String,
        documentUid: String
    ): ResultWrapper<Unit>
}
