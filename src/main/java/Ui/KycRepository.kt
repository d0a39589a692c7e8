/*
 * Declares a suspending fetch of requested KYC processes that fails with Filter.
 */
package Ui

import app.screen2.Filter
import arrow.core.Either

interface KycRepository {
    suspend fun getRequestedKycProcesses2(): Either<Filter, Unit>
}
