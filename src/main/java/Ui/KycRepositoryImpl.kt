/*
 * Forwards the KYC request to the data-layer repository on the injected dispatcher, IO by default.
 * The data source's Either is returned as it is, with no mapping or error handling added.
 */
package Ui

import app.screen2.Filter
import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KycRepositoryImpl(
    private val kycDataSource: app.data.repository.KycRepository,
    private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO,
) : KycRepository {

    override suspend fun getRequestedKycProcesses2(): Either<Filter, Unit> =
        withContext(dispatcherIo) {
            kycDataSource.getRequestedKycProcesses()
        }
}
