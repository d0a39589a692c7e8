/*
 * Implements BookingOptionsApi by executing BookingOptionsRetrofitService calls synchronously and
 * returning their bodies. Each method maps errors alike. IO failures become AppException("500").
 * JSON decoding failures are reported and then turned into an UNPROCESSABLE_ENTITY AppException
 * with their message. Other throwables pass through. getByIdWithMotorcycle fetches the option with
 * its vehicle included and converts it to BookingOptionsWithMotorcycleApiModel.
 */
package seat.code.emobility.api.bookingoptions

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.bookingoptions.BookingOptionsApi
import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsApiModel
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsWithMotorcycleApiModel
import seat.code.galnotec.api.bookingoptions.model.mapper.mapToBookingOptionsWithMotorcycle
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException

internal class BookingOptionsRetrofitApi(
    private val service: BookingOptionsRetrofitService,
) : BookingOptionsApi {

    override fun get(): List<BookingOptionsApiModel> {
        // Translation happens inside onFailure by throwing, so the value only reaches getOrThrow
        // on success.
        return runCatching {
            // An unsuccessful HTTP response leaves body() null. The resulting NullPointerException
            // is not an IOException, so it is rethrown as is.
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

    override fun getById(id: String): BookingOptionsApiModel {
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

    override fun getByIdWithMotorcycle(id: String): BookingOptionsWithMotorcycleApiModel {
        return runCatching {
            // The motorcycle mapping is applied after getOrThrow, so failures inside it bypass the
            // error translation above.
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
        }.getOrThrow().mapToBookingOptionsWithMotorcycle()
    }
}
