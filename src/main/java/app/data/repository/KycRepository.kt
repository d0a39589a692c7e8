/*
 * Contract for requesting KYC processes, with a Filter on the Either's left.
 */
package app.data.repository

import app.screen2.Filter
import arrow.core.Either
import result.Result2

interface KycRepository {

    fun getRequestedKycProcesses(): Either<Filter, Unit>
}
