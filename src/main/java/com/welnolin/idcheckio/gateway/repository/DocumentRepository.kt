/*
 * Declares the suspend operations on documents within a realm. These are creating a document,
 * adding images, running checks, starting eMRTD and video scans, and polling video scan status.
 * Creation works against an optional folder, and later calls name a documentUid, except checkFile,
 * which takes a folderUid. Each method returns its typed response inside a ResultWrapper.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.request.document.AddImageRequest
import com.welnolin.idcheckio.gateway.model.request.document.DocumentRequest
import com.welnolin.idcheckio.gateway.model.request.document.FastCheckRequest
import com.welnolin.idcheckio.gateway.model.request.document.StartEmrtdRequest
import com.welnolin.idcheckio.gateway.model.request.document.StartVideoScanRequest
import com.welnolin.idcheckio.gateway.model.response.AddImageResponse
import com.welnolin.idcheckio.gateway.model.response.DocumentResponse
import com.welnolin.idcheckio.gateway.model.response.FastCheckResponse
import com.welnolin.idcheckio.gateway.model.response.GatewayResponse
import com.welnolin.idcheckio.gateway.model.response.GetVideoScanStatusResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper

interface DocumentRepository {
    /**
     * folderUid is nullable, so a document can be created without naming a folder.
     */
    suspend fun createDocument(
        realm: String,
        folderUid: String?,
        documentRequest: DocumentRequest
    ): ResultWrapper<DocumentResponse>

    /**
     * The image is added to the document named by documentUid.
     */
    suspend fun addImage(
        realm: String,
        documentUid: String,
        addImageRequest: AddImageRequest
    ): ResultWrapper<AddImageResponse>

    /**
     * This check works on a folder, not a single document.
     */
    suspend fun checkFile(realm: String, folderUid: String): ResultWrapper<GatewayResponse>

    /**
     * disableManualAnalysis is a nullable Boolean, so the caller may set it to true, set it to
     * false or leave it unset.
     */
    suspend fun checkDocument(
        realm: String,
        documentUid: String,
        disableManualAnalysis: Boolean?
    ): ResultWrapper<GatewayResponse>

    suspend fun startEmrtd(
        realm: String, documentUid: String,
        startEmrtdRequest: StartEmrtdRequest
    ): ResultWrapper<GatewayResponse>

    /**
     * Takes the same nullable disableManualAnalysis flag as checkDocument, plus a FastCheckRequest
     * body, and returns a FastCheckResponse instead of a GatewayResponse.
     */
    suspend fun fastCheck(
        realm: String, documentUid: String, disableManualAnalysis: Boolean?,
        fastCheckRequest: FastCheckRequest
    ): ResultWrapper<FastCheckResponse>

    suspend fun startVideoProof(
        realm: String,
        documentUid: String,
        startVideoScanRequest: StartVideoScanRequest
    ): ResultWrapper<GatewayResponse>

    /**
     * Takes only the realm and document, and returns the status of the video scan for that
     * document.
     */
    suspend fun getVideoScanStatus(
        realm: String,
        documentUid: String
    ): ResultWrapper<GetVideoScanStatusResponse>


}
