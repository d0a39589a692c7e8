/*
 * Implements ShiftApi on top of the Retrofit service. Each method builds a request body from its
 * arguments, runs the call synchronously on the calling thread with execute(), and maps failures
 * to AppException. Every method uses the same two catch clauses. An IOException from the network
 * becomes AppException("500"). A Moshi JsonDataException, raised when a body cannot be mapped to
 * or from its model, is first passed to reportException and then rethrown as UNPROCESSABLE_ENTITY
 * with its message. Any other exception passes through unchanged.
 */
package seat.code.galnotec.api.shift

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.shift.model.ShiftApiModel
import seat.code.galnotec.api.shift.model.ShiftDelayApiModel
import seat.code.galnotec.api.shift.model.ShiftPickUpReadyActionApiModel
import seat.code.galnotec.api.shift.model.createShift
import seat.code.galnotec.api.shift.model.finishShift
import seat.code.galnotec.api.shift.model.getShiftCancelPickUpAction
import seat.code.galnotec.api.shift.model.getShiftCompleteDropOffAction
import seat.code.galnotec.api.shift.model.getShiftCompletePickUpAction
import seat.code.galnotec.api.shift.model.pauseShift
import seat.code.galnotec.api.shift.model.resumeShift

class ShiftRetrofitApi(
        private val service: ShiftRetrofitService
): ShiftApi {
    /**
     * Builds the command body from shiftId alone and posts it to the booking action endpoint, with
     * bookingId used only in the path. completePickUpAction calls the same service method with a
     * different body.
     */
    override fun cancelPickUpAction(shiftId: String, bookingId: String) {
        try {
            val model = getShiftCancelPickUpAction(shiftId)
            service.pickUpAction(shiftId, bookingId, model).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            // Throwable.message is nullable, so a missing message becomes an empty string rather
            // than null.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun completeDropOffAction(shiftId: String, bookingId: String) {
        try {
            val model = getShiftCompleteDropOffAction(shiftId)
            service.dropOffAction(shiftId, bookingId, model).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun completePickUpAction(shiftId: String, bookingId: String) {
        try {
            val model = getShiftCompletePickUpAction(shiftId)
            service.pickUpAction(shiftId, bookingId, model).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun create(vehicleId: String, vehicleType: String) {
        try {
            // A new shift is identified only by its vehicle. No shift id exists yet, so the
            // service posts to the collection URL.
            val model = createShift(vehicleId, vehicleType)
            service.create(model).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun delay(shiftId: String, delayInMinutes: Int) {
        try {
            // The body is built from the minutes and then given the shift id as its resource id,
            // so the id travels both in the path and in the body. For example, delay("s1", 15)
            // posts a body built from 15 with id s1 to /api/shifts/s1/delay.
            val model = ShiftDelayApiModel(delayInMinutes)
            model.id = shiftId
            service.delay(shiftId, model).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun finish(shiftId: String) {
        try {
            // finishShift, pauseShift and resumeShift each take the shift id and return the body
            // type that the matching service method expects.
            val model = finishShift(shiftId)
            service.finish(shiftId, model).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getCurrent(): ShiftApiModel {
        return try {
            // A missing body becomes AppException("500").
            service.getCurrent().execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun pause(shiftId: String) {
        try {
            val model = pauseShift(shiftId)
            service.pause(shiftId, model).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun pickUpReadyAction(shiftId: String, stepId: String) {
        try {
            // stepId is used twice: newInstance puts it in the body, and the service also places
            // it in the step_id path segment.
            val model = ShiftPickUpReadyActionApiModel.newInstance(stepId)
            service.pickUpReadyAction(shiftId, stepId, model).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun resume(shiftId: String) {
        try {
            val model = resumeShift(shiftId)
            service.resume(shiftId, model).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

}
