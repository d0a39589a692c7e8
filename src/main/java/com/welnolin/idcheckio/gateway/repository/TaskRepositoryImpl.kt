/*
 * Fetches a task's status from the gateway. getTask logs its arguments at DEBUG level and hands
 * ApiExecutor.getTaskStatus to safeApiCall on the injected dispatcher, which defaults to
 * Dispatchers.Default, so the caller gets a ResultWrapper.
 */
package com.welnolin.idcheckio.gateway.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.welnolin.idcheckio.gateway.api.ApiExecutor
import com.welnolin.idcheckio.gateway.model.response.TaskResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.network.helper.safeApiCall
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TaskRepositoryImpl @Inject constructor(
    private val api: ApiExecutor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : TaskRepository {

    override suspend fun getTask(realm: String, taskUid: String, waitTime: Int?): ResultWrapper<TaskResponse> {
        LoggingService.writeLog(TAG, "getTaskStatus(realm = $realm, id = $taskUid, waitTime = $waitTime)", EnumLogLevel.DEBUG)
        // The task UID goes to the API as taskId, and a null waitTime is passed on unchanged as
        // null.
        return safeApiCall(dispatcher) { api.getTaskStatus(realm = realm, taskId = taskUid, waitTime = waitTime) }
    }

    companion object {
        const val TAG = "TaskRepositoryImpl"
    }
}
