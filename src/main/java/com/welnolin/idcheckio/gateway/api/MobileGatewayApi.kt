/*
 * Declares the gateway's HTTP endpoints for Retrofit, which generates the implementation at
 * runtime. Each method's annotations give the verb, a path relative to the configured base URL,
 * any fixed headers, and where each argument goes: a URL segment, the query string, or a JSON or
 * form body. Apart from the auth, conf, event and ips routes, the paths are realm-scoped under
 * cis/v1/{realm}. Because the methods are suspend functions, a response outside the 2xx range
 * throws Retrofit's HttpException instead of returning a value.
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
import com.welnolin.idcheckio.sdk.service.event.EventLog

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MobileGatewayApi {

    /**
     * Sends the three fields as a form-urlencoded body rather than JSON. grantType defaults to
     * client_credentials, so callers normally pass only the id and the secret. This call and
     * activate are the only ones that carry the No-Authentication header.
     */
    @Headers("No-Authentication:None")
    @FormUrlEncoded
    @POST("auth/protocol/openid-connect/token")
    suspend fun getKeycloakAccessToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String = "client_credentials"
    ): KeycloakTokenResponse

    /**
     * Carries the same No-Authentication header as the token call; the activation body is
     * serialized as JSON.
     */
    @Headers("Content-Type:application/json;charset=UTF-8", "No-Authentication:None")
    @POST("conf/activate")
    suspend fun activate(@Body body: ActivationRequest): ActivationResponse

    /**
     * A GET with no parameters at all; the Content-Type header is sent even though the request has
     * no body.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @GET("conf/sdk")
    suspend fun getCustomerConfiguration(): CustomerConfiguration

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cis/v1/{realm}/file")
    suspend fun createFile(
        @retrofit2.http.Body body: FileRequest,
        @Path("realm") realm: String,
    ): GatewayResponse

    /**
     * uid names the file to attach to and goes into the path. For example, realm r and uid f give
     * POST cis/v1/r/file/f/attachment.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cis/v1/{realm}/file/{uid}/attachment")
    suspend fun addAttachment(
        @retrofit2.http.Body body: AttachmentRequest,
        @Path("realm") realm: String,
        @Path("uid") uid: String,
    ): GatewayResponse

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cis/v1/{realm}/file/{folderUid}/check")
    suspend fun checkFile(@Path("realm") realm: String, @Path("folderUid") folderUid: String): GatewayResponse

    /**
     * Retrofit drops a query parameter whose value is null. With fileUid null and
     * disableManualAnalysis true, the URL becomes
     * cis/v1/{realm}/liveness?disableManualAnalysis=true.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cis/v1/{realm}/liveness")
    suspend fun startLiveness(
        @retrofit2.http.Body body: StartLivenessRequest,
        @Path("realm") realm: String,
        @Query("fileUid") fileUid: String?,
        @Query("disableManualAnalysis") disableManualAnalysis: Boolean?,
    ): GatewayResponse

    /**
     * Has no body and no Content-Type header; the request is defined only by the path and the
     * optional query flag.
     */
    @POST("cis/v1/{realm}/document/{uid}/check")
    suspend fun checkDocument(
        @Path("realm") realm: String,
        @Path("uid") uid: String,
        @Query("disableManualAnalysis") disableManualAnalysis: Boolean?
    ): GatewayResponse

    /**
     * waitTime defaults to null, which omits the parameter. getTaskStatus("r", "t", 5) requests
     * cis/v1/r/task/t?waitTime=5.
     */
    @GET("cis/v1/{realm}/task/{taskId}")
    suspend fun getTaskStatus(
        @Path("realm") realm: String,
        @Path("taskId") taskId: String,
        @Query("waitTime") waitTime: Int? = null,
    ): TaskResponse

    @POST("cis/v1/{realm}/document/{documentUid}/addImage")
    suspend fun addImage(
        @Path("realm") realm: String,
        @Path("documentUid") documentUid: String,
        @retrofit2.http.Body body: AddImageRequest,
    ): AddImageResponse

    /**
     * When fileUid is given it is sent as a query parameter; when it is null, the document is
     * created without one.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cis/v1/{realm}/document")
    suspend fun createDocument(
        @retrofit2.http.Body body: DocumentRequest,
        @Path("realm") realm: String,
        @Query("fileUid") fileUid: String?,
    ): DocumentResponse

    /**
     * Returns Unit, so only the status matters; a status outside the 2xx range surfaces as an
     * exception.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cis/v1/{realm}/file/{folderUid}/link/{documentUid}")
    suspend fun linkDocument(
        @Path("realm") realm: String,
        @Path("folderUid") folderUid: String,
        @Path("documentUid") documentUid: String,
    )

    /**
     * The Authorization header is supplied per call by the caller rather than fixed in an
     * annotation, so each log send can carry a different value.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("event/log")
    suspend fun sendEventLog(
        @Body eventLog: EventLog,
        @Header("Authorization") authHeader: String,
    )

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cis/v1/{realm}/document/{documentUid}/emrtd")
    suspend fun startEmrtd(
        @Path("realm") realm: String,
        @Path("documentUid") documentUid: String,
        @Body startEmrtdRequest: StartEmrtdRequest,
    ): GatewayResponse

    /**
     * The ips routes sit outside the realm prefix, and the FolderUid object is the whole JSON
     * body.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("ips/start")
    suspend fun startIpsSession(@Body request: FolderUid): StartIpsResponse

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("ips/notifyend")
    suspend fun notifyEndIpsSession(@Body request: NotifyIpsEndRequest)

    /**
     * Combines a path, an optional query flag and a JSON body; a null disableManualAnalysis leaves
     * the flag out of the URL.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cis/v1/{realm}/document/{documentUid}/fastcheck")
    suspend fun fastCheck(
        @Path("realm") realm: String,
        @Path("documentUid") documentUid: String,
        @Query("disableManualAnalysis") disableManualAnalysis: Boolean?,
        @retrofit2.http.Body body: FastCheckRequest,
    ): FastCheckResponse

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cis/v1/{realm}/document/{documentUid}/videoscan")
    suspend fun startVideoScan(
        @Path("realm") realm: String,
        @Path("documentUid") documentUid: String,
        @retrofit2.http.Body body: StartVideoScanRequest,
    ): GatewayResponse

    /**
     * Shares its path with startVideoScan; only the verb differs, with this GET reading what that
     * POST started.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @GET("cis/v1/{realm}/document/{documentUid}/videoscan")
    suspend fun getVideoScanStatus(
        @Path("realm") realm: String,
        @Path("documentUid") documentUid: String,
    ): GetVideoScanStatusResponse
}
