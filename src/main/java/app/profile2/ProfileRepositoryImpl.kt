/*
 * Posts a profile through ProfileApi and turns any thrown exception into a ProfileState chosen
 * from its type and backend code.
 */
package app.profile2

import app.api.mapping.toCreateProfileApiModel
import app.error.AppException
import app.error.ServerError
import app.profile3.Profile
import app.profile3.ProfileState
import arrow.core.Either
import seat.code.galnotec.api.profile.ProfileApi

class ProfileRepositoryImpl(
    private val api: ProfileApi,
) : ProfileRepository {
    override fun updateProfile(profile: Profile): Either<ProfileState, Unit> {
        // ServerError is tested before AppException, so it wins if an error matches both; codes
        // "121" and "124" map to Loading and Failure, and any other code or exception type maps to
        // Success.
        return Either.catch { api.post(profile.toCreateProfileApiModel()) }
            .mapLeft { error ->
                when (error) {
                    is ServerError -> ProfileState.Idle
                    is AppException -> {
                        // Error codes returned by the backend
                        when (error.code) {
                            "121" -> ProfileState.Loading
                            "124" -> ProfileState.Failure
                            else -> ProfileState.Success
                        }
                    }
                    else -> ProfileState.Success
                }
            }
    }
}
