/*
 * Fetches the auth services from AuthApi and converts the response with toAuthServices. Anything
 * thrown by either step is passed through ErrorMapper and then narrowed to a UiState failure.
 */
package app.data.repository

import app.error.ServerError
import app.mapper.toAuthServices
import app.model.UserService
import app.screen2.UiState
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.auth.AuthApi

internal class AuthServicesRepositoryImpl(
    private val authApi: AuthApi
) : AuthServicesRepository {

    override fun fetchAuthServices(): Result2<UiState, List<UserService>> {
        val attempt: Result2<Throwable, List<UserService>> = try {
            authApi.getAuthServices().toAuthServices().success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        return when (attempt) {
            is Result2.Success -> Result2.Success(attempt.value)
            is Result2.Failure -> {
                val error = attempt.value
                // A ServerError becomes UiState.Idle. Any other mapped error, including one thrown
                // while converting the response, becomes UiState.Busy.
                Result2.Failure(if (error is ServerError) UiState.Idle else UiState.Busy)
            }
        }
    }
}
