/*
 * Implements FileRepository by building request bodies and delegating each call to ApiExecutor
 * through safeApiCall on the injected dispatcher, which defaults to Dispatchers.IO. Each method
 * first writes a DEBUG log with its arguments under TAG. Results and errors come back wrapped in
 * ResultWrapper and are not unwrapped. createFile makes a new file uid on the client, while the
 * other methods act on an existing folderUid.
 */
package com.welnolin.idcheckio.gateway.repository

import android.content.Context
import android.util.Base64
import com.welnolin.idcheckio.gateway.api.ApiExecutor
import com.welnolin.idcheckio.gateway.model.request.file.AttachmentRequest
import com.welnolin.idcheckio.gateway.model.request.file.FileRequest
import com.welnolin.idcheckio.gateway.model.response.GatewayResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.network.helper.safeApiCall
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.utils.DeviceUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileRepositoryImpl @Inject constructor(
    private val api: ApiExecutor,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FileRepository {
    override suspend fun addAttachment(
        realm: String,
        folderUid: String,
        content: ByteArray,
        filename: String
    ): ResultWrapper<GatewayResponse> {
        // The message names createFile even though it is logged from addAttachment.
        LoggingService.writeLog(
            TAG,
            "createFile(realm = $realm, folderUid = $folderUid, filename = $filename)",
            EnumLogLevel.DEBUG
        )
        // NO_WRAP keeps the Base64 text on a single line with no line breaks; 3 input bytes encode
        // to 4 characters.
        val attachmentRequest =
            AttachmentRequest(filename, Base64.encodeToString(content, Base64.NO_WRAP))
        return safeApiCall(dispatcher) {
            api.addAttachment(
                realm = realm,
                uid = folderUid,
                body = attachmentRequest
            )
        }
    }

    override suspend fun checkFile(
        realm: String,
        folderUid: String
    ): ResultWrapper<GatewayResponse> {
        LoggingService.writeLog(
            TAG,
            "checkFile(realm = $realm, folderUid = $folderUid)",
            EnumLogLevel.DEBUG
        )
        return safeApiCall(dispatcher) { api.checkFile(realm, folderUid) }
    }

    override suspend fun createFile(
        realm: String
    ): ResultWrapper<GatewayResponse> {
        LoggingService.writeLog(
            TAG,
            "createFile(realm = $realm)",
            EnumLogLevel.DEBUG
        )
        // A new random UUID is made on every call, so repeating createFile never reuses a uid.
        val uuid = UUID.randomUUID().toString()
        val profiles = ArrayList<String>()
        profiles.apply {
            // The first tag holds the device identifier that DeviceUtils.getIMEI returns, after
            // the text "deviceId ".
            add("deviceId " + DeviceUtils.getIMEI(context))
            // The fixed platform tag "Android" always comes second, after the device tag.
            add("Android")
        }
        val fileRequest = FileRequest(
            tags = profiles,
            uid = uuid
        )
        return safeApiCall(dispatcher) {
            api.createFile(
                realm = realm,
                body = fileRequest
            )
        }
    }

    override suspend fun linkDocument(
        realm: String,
        folderUid: String,
        documentUid: String
    ): ResultWrapper<Unit> {
        LoggingService.writeLog(
            TAG,
            "linkDocument(realm = $realm, folderUid = $folderUid, documentUid = $documentUid)",
            EnumLogLevel.DEBUG
        )
        return safeApiCall(dispatcher) { api.linkDocument(realm, folderUid, documentUid) }
    }

    companion object {
        /**
         * The log tag shared by every method in this class.
         */
        const val TAG = "FileRepositoryImpl"
    }
}
