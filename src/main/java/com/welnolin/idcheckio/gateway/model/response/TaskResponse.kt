package com.welnolin.idcheckio.gateway.model.response

/**
 * This entity represent data returned from the API when you create a task
 *
 * @property handledUid UID of the instance that handled the request
 * @property status status of the newly created task
 * @property uid UID of the newly created task
 */
data class TaskResponse (
    val handledUid : String?,
    val status : TaskStatus?,
    val uid : String
)
