/*
 * Loads the profile through ProfileApi and converts it with ProfileMapper.toProfile. It returns
 * Either.Right with the UserProfile, or Either.Left with an Effect chosen from the error after
 * ErrorMapper.
 */
package app.data.repository

import app.error.AppException
import app.error.NotFoundError
import app.mapper2.ProfileMapper
import app.model.UserProfile
import app.screen2.Effect
import result.ErrorMapper
import arrow.core.Either
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.profile.ProfileApi

internal class ProfileRepositoryImpl(private val profileApi: ProfileApi):ProfileRepository {

    override fun getProfile(): Either<Effect, UserProfile> {
        val attempt: Result2<Throwable, UserProfile> = try {
            profileApi.get().let(ProfileMapper::toProfile).success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        return when (attempt) {
            is Result2.Success -> Either.Right(attempt.value)
            is Result2.Failure -> {
                val error = attempt.value
                // NotFoundError is checked first, so it gives Effect.Toast even if it is also an
                // AppException. AppException code "120" gives Effect.Dialog2, and "020" gives
                // Effect.Toast. Any other code, such as "20", gives Effect.Navigate. Any remaining
                // error gives Effect.Nothing.
                Either.Left(
                    when (error) {
                        is NotFoundError -> Effect.Toast
                        is AppException ->
                            if (error.code == "120") Effect.Dialog2
                            else if (error.code == "020") Effect.Toast
                            else Effect.Navigate

                        else -> Effect.Nothing
                    }
                )
            }
        }
    }
}
