/*
 * Calls KycApi for the requested KYC processes and keeps no data from the response. It builds a
 * Result2 internally and then converts it to an arrow Either: Right(Unit) on success, Left with a
 * Filter on failure.
 */
package app.data.repository

import app.error.NotFoundError
import app.screen2.Filter
import logging.Logger as Logger2
import result.ErrorMapper
import arrow.core.Either
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.kyc.KycApi

internal class KycRepositoryImpl(private val kycApi: KycApi) : KycRepository {

    override fun getRequestedKycProcesses(): Either<Filter, Unit> {
        val attempt: Result2<Throwable, Unit> = try {
            // The return value is ignored, so the outcome depends only on whether this call
            // throws.
            kycApi.getRequestedKycProcesses()
            Unit.success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        return when (attempt) {
            is Result2.Success -> Either.Right(attempt.value)
            is Result2.Failure -> {
                val error = attempt.value
                // The mapped error is logged before it is classified, so every failure leaves a
                // log entry.
                Logger2.logError("Error getting requested KYC processes: $error")
                // A NotFoundError gives Filter.Popular. Any other mapped error gives
                // Filter.Recent.
                Either.Left(
                    if (error is NotFoundError) {
                        Filter.Popular
                    } else {
                        Filter.Recent
                    }
                )
            }
        }
    }
}
