/*
 * Contract for fetching a gateway task by realm and UID, with an optional wait time.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.response.TaskResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper

interface TaskRepository {
    suspend fun getTask(realm: String, taskUid: String, waitTime: Int?): ResultWrapper<TaskResponse>
}
