/*
 * Implements the gateway interface by forwarding each call, with its arguments unchanged, to one
 * of two injected MobileGatewayApi instances. The target is chosen on every call from the global
 * Idcheckio.environment: the three listed non-production environments go to apiDev, and any other
 * value goes to api. No method adds headers, retries or catches errors, so any exception thrown by
 * the chosen instance reaches the caller unchanged.
 */
package com.welnolin.idcheckio.gateway.api

import com.welnolin.idcheckio.gateway.model.request.FolderUid
import com.welnolin.idcheckio.gateway.model.request.activation.ActivationRequest
import com.welnolin.idcheckio.gateway.model.request.document.AddImageRequest
import com.welnolin.idcheckio.gateway.model.request.document.DocumentRequest
import com.welnolin.idcheckio.gateway.model.request.document.FastCheckRequest
import com.welnolin.idcheckio.gateway.model.request.document.StartEmrtdRequest
import com.welnolin.idcheckio.gateway.model.request.document.StartVideoScanRequest
import com.welnolin.idcheckio.gateway.model.request.file.AttachmentRequest
import com.welnolin.idcheckio.gateway.model.request.file.FileRequest
import com.welnolin.idcheckio.gateway.model.request.liveness.StartLivenessRequest
import com.welnolin.idcheckio.gateway.model.response.ActivationResponse
import com.welnolin.idcheckio.gateway.model.response.AddImageResponse
import com.welnolin.idcheckio.gateway.model.response.CustomerConfiguration
import com.welnolin.idcheckio.gateway.model.response.DocumentResponse
import com.welnolin.idcheckio.gateway.model.response.FastCheckResponse
import com.welnolin.idcheckio.gateway.model.response.GatewayResponse
import com.welnolin.idcheckio.gateway.model.response.GetVideoScanStatusResponse
import com.welnolin.idcheckio.gateway.model.response.KeycloakTokenResponse
import com.welnolin.idcheckio.gateway.model.response.TaskResponse
import com.welnolin.idcheckio.gateway.model.response.pvid.NotifyIpsEndRequest
import com.welnolin.idcheckio.gateway.model.response.pvid.StartIpsResponse
import com.welnolin.idcheckio.sdk.bean.SdkEnvironmentInternal
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.service.event.EventLog

import javax.inject.Inject

/**
 * Both parameters share one type, so which object lands in api and which in apiDev depends only on
 * how the dependency graph supplies them.
 */
class ApiExecutor @Inject constructor(
    private val api: MobileGatewayApi,
    private val apiDev: MobileGatewayApi,
) : MobileGatewayApi {

    /**
     * The result is not cached, and the environment is read on each call. Changing
     * Idcheckio.environment between two requests switches the target for the second. Example: with
     * QUALIF a call goes to apiDev; after setting any unlisted value, the next call goes to api.
     */
    private fun getApi(): MobileGatewayApi =
        if (isDevEnv()) apiDev else api

    /**
     * True only for VAGONBREI, QUALIF and PREPROD; every other environment value yields false and
     * routes to api.
     */
    private fun isDevEnv(): Boolean =
        Idcheckio.environment == SdkEnvironmentInternal.VAGONBREI
                || Idcheckio.environment == SdkEnvironmentInternal.QUALIF
                || Idcheckio.environment == SdkEnvironmentInternal.PREPROD


    override suspend fun getCustomerConfiguration(): CustomerConfiguration =
        getApi().getCustomerConfiguration()

    override suspend fun createFile(body: FileRequest, realm: String): GatewayResponse =
        getApi().createFile(body, realm)

    override suspend fun addAttachment(body: AttachmentRequest, realm: String, uid: String): GatewayResponse =
        getApi().addAttachment(body, realm, uid)

    override suspend fun checkFile(realm: String, folderUid: String): GatewayResponse =
        getApi().checkFile(realm, folderUid)

    override suspend fun startLiveness(body: StartLivenessRequest, realm: String, fileUid: String?, disableManualAnalysis: Boolean?): GatewayResponse =
        getApi().startLiveness(body, realm, fileUid, disableManualAnalysis)

    override suspend fun checkDocument(realm: String, uid: String, disableManualAnalysis: Boolean?): GatewayResponse =
        getApi().checkDocument(realm, uid, disableManualAnalysis)

    /**
     * Overrides cannot declare default values, but they inherit them. Callers of this class may
     * therefore still omit grantType and get the interface's "client_credentials".
     */
    override suspend fun getKeycloakAccessToken(
        clientId: String,
        clientSecret: String,
        grantType: String
    ): KeycloakTokenResponse = getApi().getKeycloakAccessToken(clientId, clientSecret, grantType)

    override suspend fun activate(body: ActivationRequest): ActivationResponse = getApi().activate(body)

    /**
     * waitTime also inherits its null default from the interface. A null is forwarded as null,
     * which leaves the query parameter out of the request.
     */
    override suspend fun getTaskStatus(realm: String, taskId: String, waitTime: Int?): TaskResponse =
        getApi().getTaskStatus(realm, taskId, waitTime)

    override suspend fun addImage(
        realm: String,
        documentUid: String,
        body: AddImageRequest,
    ): AddImageResponse =
        getApi().addImage(realm, documentUid, body)

    override suspend fun createDocument(
        body: DocumentRequest,
        realm: String,
        fileUid: String?,
    ): DocumentResponse = getApi().createDocument(body, realm, fileUid)

    /**
     * Returns Unit, as the interface declares, so success is shown only by the call completing
     * without an exception.
     */
    override suspend fun linkDocument(
        realm: String,
        folderUid: String,
        documentUid: String,
    ) {
        getApi().linkDocument(realm, folderUid, documentUid)
    }

    /**
     * authHeader is passed through untouched; this class neither builds nor checks it.
     */
    override suspend fun sendEventLog(eventLog: EventLog, authHeader: String) {
        getApi().sendEventLog(eventLog, authHeader)
    }

    override suspend fun startEmrtd(
        realm: String,
        documentUid: String,
        startEmrtdRequest: StartEmrtdRequest,
    ): GatewayResponse = getApi().startEmrtd(realm, documentUid, startEmrtdRequest)

    override suspend fun startIpsSession(request: FolderUid): StartIpsResponse =
        getApi().startIpsSession(request)

    override suspend fun notifyEndIpsSession(request: NotifyIpsEndRequest) {
        getApi().notifyEndIpsSession(request)
    }

    override suspend fun fastCheck(
        realm: String,
        documentUid: String,
        disableManualAnalysis: Boolean?,
        body: FastCheckRequest,
    ): FastCheckResponse =
        getApi().fastCheck(realm, documentUid, disableManualAnalysis, body)

    /**
     * No return type is written here; it is inferred from the forwarded call as GatewayResponse,
     * which matches the interface.
     */
    override suspend fun startVideoScan(
        realm: String,
        documentUid: String,
        body: StartVideoScanRequest,
    ) =
        getApi().startVideoScan(realm, documentUid, body)

    override suspend fun getVideoScanStatus(
        realm: String,
        documentUid: String,
    ): GetVideoScanStatusResponse =
        getApi().getVideoScanStatus(realm, documentUid)
}
