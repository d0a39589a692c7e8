/*
 * Fetches a motorcycle either by id or for "me", running the call synchronously and returning the
 * parsed body. Failures are mapped like the other Retrofit APIs here. Because onFailure throws in
 * every branch, getOrThrow is reached only on success and then returns the value.
 */
package seat.code.galnotec.api.vehicle.motorcycle

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel

class MotorcyclesRetrofitApi(private val service: MotorcyclesRetrofitService):
    MotorcyclesApi {
    override fun get(id: String): MotorcycleApiModel {
        // Retrofit's body() is null for a non-2xx response or an empty body. The !! then throws
        // NullPointerException, which falls to the else branch and propagates unchanged.
        return runCatching { service.getById(id).execute().body()!! }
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
            .getOrThrow()
    }

    override fun getMine(): MotorcycleApiModel {
        // getByMe is called without arguments, so its default type query is sent.
        return runCatching { service.getByMe().execute().body()!! }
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
            .getOrThrow()
    }
}
