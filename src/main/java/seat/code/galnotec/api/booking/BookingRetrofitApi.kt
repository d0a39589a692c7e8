/*
 * Adapts a Retrofit service to BookingApi by running each request synchronously on the calling
 * thread. Every method has the same shape: build a request body where one is needed, call
 * execute(), then return nothing, the parsed body, a mapped body or the status code. Failures are
 * translated the same way everywhere. An IOException becomes AppException("500") and is not
 * reported, while a Moshi JsonDataException is first passed to the shared exception reporter and
 * then rethrown as an unprocessable-entity AppException. The class keeps no state between calls
 * beyond the injected service.
 */
package seat.code.galnotec.api.booking

import com.squareup.moshi.JsonDataException

import java.io.File
import java.io.IOException
import java.util.Date

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.booking.model.ActivateBookingApiModel
import seat.code.galnotec.api.booking.model.AvailabilityCheckApiModel
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.galnotec.api.booking.model.BookingEstimatesApiModel
import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.emobility.api.booking.model.CancelBookingApiModel
import seat.code.galnotec.api.booking.model.CreateBookingApiModel
import seat.code.galnotec.api.booking.model.CreateAlvaLinBookingApiModel
import seat.code.galnotec.api.booking.model.EvvoVexApiModel
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.booking.model.PauseBookingApiModel
import seat.code.galnotec.api.booking.model.ResumeBookingApiModel
import seat.code.galnotec.api.booking.model.UpdateBookingApiModel
import seat.code.emobility.api.booking.model.mapper.mapToBookingWithCost
import seat.code.emobility.api.booking.model.mapper.mapToBookingWithVehicle
import seat.code.emobility.api.booking.model.mapper.GetBookingsApiParams
import seat.code.galnotec.api.bookingoptions.model.BookingIncludes
import seat.code.galnotec.api.extensions.toFilePart
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.galnotec.api.tariff.model.TariffApiModel

/**
 * It is internal, so code in other modules reaches it only through BookingApi; each method makes
 * exactly one service call.
 */
internal class BookingRetrofitApi(
    private val service: BookingRetrofitService
) : BookingApi {

    companion object {
        /**
         * Multipart part name under which postEvvaRen uploads its file, so the server receives the
         * file under this name.
         */
        private const val POST_PARKING_IMAGE_PART_NAME = "image"
    }

    override fun activate(bookingId: String) {
        // Sends an empty ActivateBookingApiModel as the body. The response is never read, so the
        // call returns normally whatever HTTP status comes back; only transport and JSON failures
        // raise.
        try {
            service.activate(bookingId, ActivateBookingApiModel()).execute()
        } catch (e: IOException) {
            // Moshi signals malformed JSON with JsonEncodingException, which extends IOException,
            // so a broken response body also ends up here rather than in the JSON branch. The
            // original exception and its message are not passed on.
            throw AppException("500")
        } catch (e: JsonDataException) {
            // JsonDataException is a RuntimeException raised when well-formed JSON does not fit
            // the model. It is reported before being rethrown, and the elvis operator keeps the
            // message non-null when the parser supplied none.
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun cancel(bookingId: String) {
        try {
            // Same pattern as activate, with an empty CancelBookingApiModel as the body.
            service.cancel(bookingId, CancelBookingApiModel()).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun checkAvailability(
        reservationStart: Long,
        reservationEnd: Long,
        stationId: String
    ): List<AvailabilityCheckApiModel> {
        return try {
            // The !! turns a null body into a NullPointerException, which neither catch clause
            // handles, so it reaches the caller unwrapped. With Retrofit, a null body is what an
            // unsuccessful response yields.
            service
                .checkAvailability(reservationStart, reservationEnd, stationId)
                .execute()
                .body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun createBooking(
        apiModel: CreateBookingApiModel
    ) {
        try {
            // The model is sent as given, and nothing from the response is returned to the caller.
            service.createBooking(apiModel).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun createAlvaLinBooking(apiModel: CreateAlvaLinBookingApiModel) {
        try {
            service.createAlvaLinBooking(apiModel).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun finish(params: EvvoVexParamsApiModel): Int {
        return try {
            // Copies three fields of params into the request body and passes bookingId as a
            // separate argument. code() is returned even for error statuses, so a 4xx answer comes
            // back as that number rather than as an exception.
            service.finish(
                params.bookingId, EvvoVexApiModel(
                    params.voucherCode, params.passPurchaseOrderId, params.location
                )
            ).execute().code()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getBooking(bookingId: String): BookingApiModel {
        return try {
            service.getBooking(bookingId).execute()
                .body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getBookingEstimates(
        vehicleGroup: String,
        startDate: Date,
        endDate: Date,
        intendedUse: IntendedUseApiModel?
    ): BookingEstimatesApiModel {
        return try {
            // The dates and the nullable intendedUse go to the service unchanged. The null default
            // comes from BookingApi, because an override cannot declare its own.
            service.getBookingEstimates(vehicleGroup, startDate, endDate, intendedUse).execute()
                .body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getBookingTariff(bookingId: String): TariffApiModel {
        return try {
            service.getBookingTariff(bookingId).execute()
                .body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getBookingWith(bookingId: String, bookingIncludes: BookingIncludes) = try {
        // getIncludes() converts the selection into the argument the service method takes. The
        // expression body leaves the return type to be inferred from the service's body type.
        service.getBookingWith(bookingId, bookingIncludes.getIncludes()).execute()
            .body()!!
    } catch (e: IOException) {
        throw AppException("500")
    } catch (e: JsonDataException) {
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }

    /**
     * mapToBookingWithCost is applied to the value of the whole try expression. Both catch
     * branches throw, so the mapper only runs on a successfully parsed body. Because it sits
     * outside the try, anything the mapper throws is not translated.
     */
    override fun getBookingWithCost(bookingId: String) = try {
        service.getBookingWithCost(bookingId).execute()
            .body()!!
    } catch (e: IOException) {
        throw AppException("500")
    } catch (e: JsonDataException) {
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }.mapToBookingWithCost()

    override fun getBookingWithStation(bookingId: String): BookingApiModel {
        return try {
            service.getBookingWithStation(bookingId).execute()
                .body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getBookingWithStationsAndVehicle(bookingId: String): BookingApiModel {
        return try {
            service.getBookingWithStationsAndVehicle(bookingId).execute()
                .body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getBookingWithVehicle(bookingId: String): BookingWithVehicleApiModel {
        return try {
            // Uses the same ordering as getBookingWithCost: the body is parsed inside the try and
            // then converted by mapToBookingWithVehicle, which produces the declared return type.
            service.getBookingWithVehicle(bookingId).execute()
                .body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }.mapToBookingWithVehicle()
    }

    override fun getBookings(
        params: GetBookingsApiParams
    ): List<BookingApiModel> {
        return try {
            // Sends sort as its value, status as its name, and the page number and page size as
            // given. The inner return exits the method directly with the parsed list.
            return service.getBookings(
                params.sort.value, params.pageNumber, params.pageSize, params.status.name
            ).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getCurrentBooking(): BookingApiModel {
        return try {
            // Takes no id, so the server decides which booking counts as current.
            service.getCurrent()
                .execute()
                .body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getCurrentBookingWithVehicle(): BookingApiModel {
        return try {
            service.getCurrentWithVehicle()
                .execute()
                .body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun pause(bookingId: String) {
        try {
            service.pause(bookingId, PauseBookingApiModel()).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun postEvvaRen(bookingId: String, evvaRen: File) {
        try {
            // toFilePart wraps the file as a multipart part under POST_PARKING_IMAGE_PART_NAME
            // before the request is built.
            service.postEvvaRen(bookingId, evvaRen.toFilePart(POST_PARKING_IMAGE_PART_NAME))
                .execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun resume(bookingId: String) {
        try {
            // Like pause, this sends an empty model as the body. The class does not check which
            // state the booking is in before calling either endpoint.
            service.resume(bookingId, ResumeBookingApiModel()).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun update(bookingId: String, updateBookingApiModel: UpdateBookingApiModel) {
        try {
            // The update model is passed through unchanged together with the id.
            service.update(bookingId, updateBookingApiModel).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
