/*
 * Loads the user from UserApi and converts the response with UserMapper.toUser. It returns a
 * Result2 whose failure side is a Sort value picked from the mapped error.
 */
package app.data.repository

import app.error.NotFoundError
import app.mapper2.UserMapper
import app.model.User
import app.screen2.Sort
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.user.UserApi

internal class UserRepositoryImpl(private val userApi: UserApi) : UserRepository {
    override fun get(): Result2<Sort, User> {
        val attempt: Result2<Throwable, User> = try {
            userApi
                .get()
                .let(UserMapper::toUser)
                .success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        return when (attempt) {
            is Result2.Success -> Result2.Success(attempt.value)
            is Result2.Failure -> {
                val error = attempt.value
                // A NotFoundError gives Sort.Descending. Every other error after ErrorMapper,
                // including one thrown inside UserMapper, gives Sort.Ascending.
                Result2.Failure(
                    when (error) {
                        is NotFoundError -> Sort.Descending
                        else -> Sort.Ascending
                    }
                )
            }
        }
    }
}
