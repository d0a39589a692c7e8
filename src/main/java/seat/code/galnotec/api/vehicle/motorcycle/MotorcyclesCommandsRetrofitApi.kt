/*
 * Sends motorcycle commands through the Retrofit service and turns transport and JSON failures
 * into AppException. Each of the four methods builds a new command model with no arguments and
 * runs the call with execute(), which blocks the calling thread. Every method then applies the
 * same failure mapping. The Response is discarded, so only a thrown exception reaches the caller.
 */
package seat.code.galnotec.api.vehicle.motorcycle

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleOpenSeatCommandApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleOpenStorageCommandApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleTurnOffCommandApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleTurnOnCommandApiModel

class MotorcyclesCommandsRetrofitApi(private val service: MotorcyclesCommandsRetrofitService):
    MotorcyclesCommandsApi {
    override fun openSeat(id: String) {
        // runCatching catches any throwable from building or executing the call and turns it into
        // a failed Result, so the mapping below can inspect it.
        runCatching { service.openSeat(id, MotorcycleOpenSeatCommandApiModel()).execute() }
            .onFailure{
                // Every branch throws, so onFailure never returns normally. An IOException becomes
                // AppException with code "500". A JsonDataException is reported and then wrapped
                // with UNPROCESSABLE_ENTITY and its message. Anything else is rethrown unchanged.
                when(it) {
                    is IOException -> throw AppException("500")
                    is JsonDataException -> {
                        // Reporting comes before the throw so the parse failure is recorded even
                        // though the caller only sees the wrapped AppException.
                        reportException(it, exceptionReporter)
                        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, it.message ?: "")
                    }
                    else -> throw it
                }
            }
    }
    override fun openStorage(id: String) {
        // Same flow as openSeat, with a storage command as the body.
        runCatching { service.openStorage(id, MotorcycleOpenStorageCommandApiModel()).execute() }
            .onFailure{
                when(it) {
                    is IOException -> throw AppException("500")
                    is JsonDataException -> {
                        reportException(it, exceptionReporter)
                        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, it.message ?: "")
                    }
                    else -> throw it
                }
            }
    }
    override fun turnOff(id: String) {
        runCatching { service.turnOff(id, MotorcycleTurnOffCommandApiModel()).execute() }
            .onFailure{
                when(it) {
                    is IOException -> throw AppException("500")
                    is JsonDataException -> {
                        reportException(it, exceptionReporter)
                        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, it.message ?: "")
                    }
                    else -> throw it
                }
            }
    }
    override fun turnOn(id: String) {
        runCatching { service.turnOn(id, MotorcycleTurnOnCommandApiModel()).execute() }
            .onFailure{
                when(it) {
                    is IOException -> throw AppException("500")
                    is JsonDataException -> {
                        reportException(it, exceptionReporter)
                        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, it.message ?: "")
                    }
                    else -> throw it
                }
            }
    }
}
