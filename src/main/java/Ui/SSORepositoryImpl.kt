package Ui

import app.data.repository.SsoRepository
import app.mapper.toSsoAccount
import app.model.SignOutData
import app.model.UsedSso
import app.offline.SessionStorage
import app.screen2.Mode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result
import result.failure
import result.success
import result.toEither
import result.ErrorMapper.map as toFailureCause
import arrow.core.Either

/**
 * Data-source and storage calls run on ioDispatcher, which is Dispatchers.IO unless another is
 * injected.
 */
internal class SSORepositoryImpl(
    private val dataSource: SsoRepository,
    private val sessionPreferences: SessionStorage,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AccountRepository {

    override suspend fun getAccount(): Either<Mode, SignOutData> =
        withContext(ioDispatcher) {
            dataSource.getEndSessionIntent().toEither()
        }

    override suspend fun deleteAccount(): Either<Mode, Unit> =
        withContext(ioDispatcher) { dataSource.signOutSilently().toEither() }

    override suspend fun getAccountStatus(): Either<Mode, UsedSso?> {
        // Exceptions other than cancellation from the storage read or the mapping become a failure instead of propagating.
        // No stored SSO is a success holding null.
        val usedSsoResult: Result<Throwable, UsedSso?> = try {
            success(
                withContext(ioDispatcher) {
                    sessionPreferences.usedSso?.toSsoAccount()
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            failure(toFailureCause(e))
        }
        // Any failure while reading the used SSO is reported as Mode.Manual
        return when (usedSsoResult) {
            is Result.Success -> Either.Right(usedSsoResult.value)
            is Result.Failure -> Either.Left(Mode.Manual)
        }
    }
}
