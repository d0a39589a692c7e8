/*
 * Sends document-related gateway requests for a realm and returns each reply as a typed
 * ResultWrapper. Every public method follows the same two steps. First it writes a DEBUG line
 * through LoggingService with the identifiers it received. Then it hands a single ApiExecutor call
 * to safeApiCall along with the injected dispatcher. No state is kept between calls, so any
 * ordering between creating a document, adding images and running checks is left to the caller.
 */
package com.welnolin.idcheckio.gateway.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import com.welnolin.idcheckio.gateway.api.ApiExecutor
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
import com.welnolin.idcheckio.gateway.network.helper.safeApiCall
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService

import javax.inject.Singleton

import javax.inject.Inject

/**
 * One instance is shared per injection scope, and it holds only the API executor and the
 * dispatcher, both read-only.
 */
@Singleton
class DocumentRepositoryImpl @Inject constructor(
    private val api: ApiExecutor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : DocumentRepository {

    /**
     * The image payload itself is never logged; only realm and documentUid appear in the log line.
     */
    override suspend fun addImage(realm: String, documentUid: String, addImageRequest: AddImageRequest): ResultWrapper<AddImageResponse> {
        LoggingService.writeLog(TAG, "addImage(realm = $realm, documentUid = $documentUid)", EnumLogLevel.DEBUG)
        // safeApiCall receives the dispatcher given to the constructor, which is
        // Dispatchers.Default unless the caller supplied another.
        return safeApiCall(dispatcher) {
            api.addImage(realm, documentUid, addImageRequest);
        }
    }

    /**
     * disableManualAnalysis is forwarded unchanged, so a null value reaches the executor as null
     * rather than false.
     */
    override suspend fun checkDocument(realm: String, documentUid: String, disableManualAnalysis: Boolean?): ResultWrapper<GatewayResponse> {
        LoggingService
            .writeLog(TAG, "checkDocument(realm = $realm, documentUid = $documentUid, disabledManualAnalysis = $disableManualAnalysis)", EnumLogLevel.DEBUG)
        return safeApiCall(dispatcher) {
            api.checkDocument(realm, documentUid, disableManualAnalysis)
        }
    }

    override suspend fun checkFile(realm: String, folderUid: String): ResultWrapper<GatewayResponse> {
        LoggingService.writeLog(TAG, "checkFile(realm = $realm, folderUid = $folderUid)", EnumLogLevel.DEBUG)
        return safeApiCall(dispatcher) {
            api.checkFile(realm, folderUid)
        }
    }

    /**
     * folderUid may be null and is passed through as is, and the log records only the document
     * type from the request, not its full contents.
     */
    override suspend fun createDocument(realm: String, folderUid: String?, documentRequest: DocumentRequest): ResultWrapper<DocumentResponse> {
        LoggingService
            .writeLog(
                TAG,
                "createDocument(realm = $realm, folderUid = $folderUid, documentType = ${documentRequest.documentType})",
                EnumLogLevel.DEBUG
            )
        return safeApiCall(dispatcher) {
            // Unlike the other calls, ApiExecutor.createDocument takes the request body first and
            // realm second, so keep this argument order when changing it.
            api.createDocument(documentRequest, realm, folderUid);
        }
    }

    /**
     * The nullable flag is handled the same way as in checkDocument, and the request body is sent
     * but not logged.
     */
    override suspend fun fastCheck(
        realm: String,
        documentUid: String,
        disableManualAnalysis: Boolean?,
        fastCheckRequest: FastCheckRequest
    ): ResultWrapper<FastCheckResponse> {
        LoggingService
            .writeLog(TAG, "fastCheck(realm = $realm, documentUid = $documentUid, disableManualAnalysis = $disableManualAnalysis)", EnumLogLevel.DEBUG)
        return safeApiCall(dispatcher) {
            api.fastCheck(realm, documentUid, disableManualAnalysis, fastCheckRequest);
        }
    }

    /**
     * Takes no request body; only the realm and document identify what is queried.
     */
    override suspend fun getVideoScanStatus(realm: String, documentUid: String): ResultWrapper<GetVideoScanStatusResponse> {
        LoggingService
            .writeLog(TAG, "getVideoScanStatus(realm = $realm, documentUid = $documentUid)", EnumLogLevel.DEBUG)
        return safeApiCall(dispatcher) {
            api.getVideoScanStatus(realm, documentUid);
        }
    }

    override suspend fun startEmrtd(realm: String, documentUid: String, startEmrtdRequest: StartEmrtdRequest): ResultWrapper<GatewayResponse> {
        LoggingService
            .writeLog(TAG, "startEmrtd(realm = $realm, documentUid = $documentUid)", EnumLogLevel.DEBUG)
        return safeApiCall(dispatcher) {
            api.startEmrtd(realm, documentUid, startEmrtdRequest);
        }
    }

    /**
     * Log lines for this method use the name startVideoIdScan and the executor method called is
     * startVideoScan, so search for those names when tracing it.
     */
    override suspend fun startVideoProof(realm: String, documentUid: String, startVideoScanRequest: StartVideoScanRequest)
            : ResultWrapper<GatewayResponse> {
        LoggingService
            .writeLog(TAG, "startVideoIdScan(realm = $realm, documentUid = $documentUid)", EnumLogLevel.DEBUG)
        return safeApiCall(dispatcher) {
            api.startVideoScan(realm, documentUid, startVideoScanRequest);
        }
    }

    companion object {
        /**
         * This tag is passed with every log line this class writes.
         */
        const val TAG = "DocumentRepositoryImpl"
    }
}
