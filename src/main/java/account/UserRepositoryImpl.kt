/*
 * Calls UserApi and turns thrown errors into Result2 failures that carry a state value instead of
 * an exception. Each call catches any Throwable and passes it through ErrorMapper. It then
 * replaces the error with a ProcessingState or UploadState. Results stay as Result2 and are not
 * converted to Either.
 */
package account

import app.error.AppException
import app.profile.ProcessingState
import app.profile.UploadState
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.user.UserApi

class UserRepositoryImpl(

    private val userApi: UserApi

) : UserRepository {

    override fun delete(): Result2<ProcessingState, Unit> {

        val result: Result2<Throwable, Unit> = try {
            userApi.delete()
            success(Unit)
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                val e = result.value
                // For example, an AppException with code "190" yields
                // Failure(ProcessingState.Failure). Unlisted codes and errors that are not
                // AppException yield a failure holding ProcessingState.Success.
                Result2.Failure(
                    if (e is AppException) {
                        when (e.code) {
                            "103" -> ProcessingState.Loading
                            "191" -> ProcessingState.Empty
                            "190" -> ProcessingState.Failure
                            "131" -> ProcessingState.Idle
                            else -> ProcessingState.Success
                        }
                    } else {
                        ProcessingState.Success
                    }
                )
            }
        }
    }

    override fun getCards(): Result2<UploadState, List<String>> {

        val result: Result2<Throwable, List<String>> = try {
            val network = userApi.getCards()
            val cards = network.cards

            success(cards)
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        // Any failure becomes UploadState.Uploaded, and an empty cards list counts as success.
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(UploadState.Uploaded)
        }
    }
}
