/*
 * Contract for fetching one service's configuration by its id.
 */
package app.data.repository

import app.model.UserService
import app.screen2.Status2
import result.Result2

interface ServiceRepository {

    fun fetchServiceConfiguration(id: String): Result2<Status2, UserService>
}
