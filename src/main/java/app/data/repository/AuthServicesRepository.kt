/*
 * Contract for fetching auth services, with a UiState on failure.
 */
package app.data.repository

import app.model.UserService
import app.screen2.UiState
import result.Result2

interface AuthServicesRepository {

    fun fetchAuthServices(): Result2<UiState, List<UserService>>
}
