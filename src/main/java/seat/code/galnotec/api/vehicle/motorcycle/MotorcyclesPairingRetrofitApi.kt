/*
 * Calls the pairing endpoints and maps failures to AppException in the same way as the command
 * API. Each call runs synchronously through execute(), and its Response is discarded.
 * requestPairingCode sends the vin, and verifyPairingCode sends the vin together with the code.
 * unpair sends nothing, because its path names no vehicle.
 */
package seat.code.galnotec.api.vehicle.motorcycle

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleRequestPairingCodeApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleRequestPairingCodeVerificationApiModel

class MotorcyclesPairingRetrofitApi(private val service: MotorcyclesPairingRetrofitService):
    MotorcyclesPairingApi {
    override fun requestPairingCode(vin: String) {
        // The vin travels in the request body, not the URL.
        runCatching { service.requestPairingCode(MotorcycleRequestPairingCodeApiModel(vin)).execute() }
            .onFailure{
                // IOException becomes AppException("500"). JsonDataException is reported, then
                // wrapped with UNPROCESSABLE_ENTITY. Any other throwable is rethrown as is.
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
    override fun verifyPairingCode(vin: String, code: String) {
        // The vin and code are sent together in one body model.
        runCatching { service.verifyPairingCode(MotorcycleRequestPairingCodeVerificationApiModel(vin, code)).execute() }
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
    override fun unpair() {
        // unpair takes no arguments, so the service path alone selects what is deleted.
        runCatching { service.unpair().execute() }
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
