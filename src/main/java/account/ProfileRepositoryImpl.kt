/*
 * Wraps ProfileApi calls so that no exception escapes. Each call runs in a try block, passes any
 * Throwable through ErrorMapper, and converts the resulting Result2 to an Either. A failed update
 * loses its error detail. A failed read is sorted into a ValidationState by error type and code.
 */
package account

import app.error.AppException
import app.error.ValidationError
import app.profile.Profile
import app.profile.UpdateProfileParams
import app.profile.Unavailable
import app.profile.ValidationState
import arrow.core.Either
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import result.toEither
import profile.mapping.toProfile
import profile.mapping.toUpdateProfile
import seat.code.galnotec.api.profile.ProfileApi

class ProfileRepositoryImpl(

    private val profileApi: ProfileApi

) : ProfileRepository {

    override fun updateProfile(updateProfileParams: UpdateProfileParams): Either<Unavailable, Unit> {

        val result: Result2<Throwable, Unit> = try {
            profileApi.update(
                profile = updateProfileParams.toUpdateProfile()
            )
            success(Unit)
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        // Every failure becomes Unavailable.EmptyValue, and the mapped error is discarded.
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(Unavailable.EmptyValue)
        }.toEither()
    }

    override fun get(): Either<ValidationState, Profile> {

        val result: Result2<Throwable, Profile> = try {
            // The toProfile conversion runs inside the try, so an exception while converting is
            // caught like an API error.
            val network = profileApi.get()
            val profile = network.toProfile()

            success(profile)
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                val error = result.value
                // ValidationError is tested before AppException, so an error matching both gives
                // Invalid. An AppException with code "120" gives Valid, any other code gives
                // Pending, and any other error gives Expired.
                Result2.Failure(
                    when (error) {
                        is ValidationError -> ValidationState.Invalid
                        is AppException -> if (error.code == "120") ValidationState.Valid else ValidationState.Pending
                        else -> ValidationState.Expired
                    }
                )
            }
        }.toEither()
    }
}
