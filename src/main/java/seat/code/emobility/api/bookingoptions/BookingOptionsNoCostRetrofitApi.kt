/*
 * Implements BookingOptionsNoCostApi over the Retrofit service. Each call runs synchronously on
 * the calling thread and returns the response body. All three methods translate failures the same
 * way. An IOException becomes AppException("500"). A Moshi JsonDataException is reported through
 * exceptionReporter and becomes an UNPROCESSABLE_ENTITY AppException carrying its message. Any
 * other throwable is rethrown unchanged. getByIdWithCar asks for the vehicle-included variant and
 * maps it to BookingOptionsWithCarApiModel.
 */
package seat.code.emobility.api.bookingoptions

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.bookingoptions.BookingOptionsNoCostApi
import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsNoCostApiModel
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsWithCarApiModel
import seat.code.galnotec.api.bookingoptions.model.mapper.mapToBookingOptionsWithCar
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException

internal class BookingOptionsNoCostRetrofitApi(
    private val service: BookingOptionsNoCostRetrofitService,
) : BookingOptionsNoCostApi {

    override fun get(): List<BookingOptionsNoCostApiModel> {
        // The exception thrown inside onFailure escapes the chain, so getOrThrow is reached only
        // on success.
        return runCatching {
            // Retrofit returns a null body for non-2xx responses. The !! then throws a
            // NullPointerException, which falls to the else branch and is rethrown untranslated.
            service.get().execute().body()!!
        }.onFailure { throwable ->
            throw when (throwable) {
                is IOException -> AppException("500")
                is JsonDataException -> {
                    reportException(throwable, exceptionReporter)
                    AppException(ErrorCodes.UNPROCESSABLE_ENTITY, throwable.message.orEmpty())
                }
                else -> throwable
            }
        }.getOrThrow()
    }

    override fun getById(id: String): BookingOptionsNoCostApiModel {
        return runCatching {
            service.getById(id).execute().body()!!
        }.onFailure { throwable ->
            throw when (throwable) {
                is IOException -> AppException("500")
                is JsonDataException -> {
                    reportException(throwable, exceptionReporter)
                    AppException(ErrorCodes.UNPROCESSABLE_ENTITY, throwable.message.orEmpty())
                }
                else -> throwable
            }
        }.getOrThrow()
    }

    override fun getByIdWithCar(id: String): BookingOptionsWithCarApiModel {
        return runCatching {
            // The mapping runs after getOrThrow, outside runCatching, so any exception it throws
            // is not translated.
            service.getByIdWithVehicle(id).execute().body()!!
        }.onFailure { throwable ->
            throw when (throwable) {
                is IOException -> AppException("500")
                is JsonDataException -> {
                    reportException(throwable, exceptionReporter)
                    AppException(ErrorCodes.UNPROCESSABLE_ENTITY, throwable.message.orEmpty())
                }
                else -> throwable
            }
        }.getOrThrow().mapToBookingOptionsWithCar()
    }
}
