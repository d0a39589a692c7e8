/*
 * Checks the login first, then the selected session, then loads permissions from the repository,
 * all inside one `either` block. The first failure stops the block. Either result is then turned
 * into a `Result2`.
 */
package app.model

import Ui.UserPermissionsRepository
import app.screen2.Visibility
import app.screen2.Visibility.Hidden
import arrow.core.Either
import arrow.core.raise.either
import auth.usecase.ObserveSessionUseCase
import auth.usecase.ValidateSessionUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorNoParamsUseCase
import result.Result2
import result.toEither
import result.toResult2

/**
 * Fails with [Hidden] when the login check fails or no user service is selected;
 * otherwise returns the permissions loaded from the repository.
 */
class GetUserPermissionsUseCase(
    private val userPermissionsRepository: UserPermissionsRepository,
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorNoParamsUseCase<Visibility, UserPermissions>(defaultDispatcher) {

    override suspend fun execute(): Result2<Visibility, UserPermissions> = either {

        // This runs first, so a failed login check raises `Hidden` before the session or the
        // repository is touched.
        mapBadge().bind()

        // Only the current value is read; the code does not wait for a session to appear.
        val session = selectedUserServiceStreamUseCase.observeSession().value

        if (session == null) {
            raise(Hidden)
        }
        // A repository failure is passed on as it is, not replaced by `Hidden`.
        userPermissionsRepository.fetchUserPermissions().toEither().bind()
    }.toResult2()

    /**
     * Any `Left` from `validateSession` is collapsed to `Hidden`, which drops its error; a `Right`
     * value is kept.
     */
    private fun mapBadge(): Either<Hidden, Unit> =
        when (val result = imLoggedInUseCase.validateSession()) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(Hidden)
        }
}
