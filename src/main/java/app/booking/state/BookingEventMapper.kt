/*
 * Turns a model2 Booking into the BookingEvent that matches its status, wrapped in a Result2. Only
 * five statuses produce a success event; any other status yields a failure carrying
 * BookingOutcome.Idle. The mapper holds no state, so each call depends only on the booking passed
 * in.
 */
package app.booking.state

import result.Result2
import result.failure
import result.success
import app.booking.model2.Booking
import app.booking.model2.BookingOutcome
import app.booking.model2.BookingStatus2
import app.mobility.BookingEvent

class BookingEventMapper {
    /**
     * The status alone picks the branch, and each event copies a different subset of booking
     * fields. For example, PREPARATION_STARTED carries just the id, while ACTIVATED carries ten
     * fields. Statuses not listed here fall to the final else and return
     * failure(BookingOutcome.Idle), not an exception.
     */
    fun toEvent(booking: Booking): Result2<BookingOutcome, BookingEvent> {
        return when (booking.status) {
            BookingStatus2.PREPARATION_STARTED -> {
                success(
                    BookingEvent.PreparationStarted(
                        bookingId = booking.id
                    )
                )
            }
            
            // This branch includes readyOn and requirements, which no other branch sends. It
            // leaves out vehicleGroupId and referenceId.
            BookingStatus2.PREPARATION_FINISHED -> {
                success(
                    BookingEvent.PreparationFinished(
                        bookingId = booking.id,
                        vehicleId = booking.vehicleId,
                        vehicleType = booking.vehicleType,
                        readyOn = booking.readyOn,
                        vehicleLat = booking.vehicleLat,
                        vehicleLon = booking.vehicleLon,
                        expectedPickUpArrivalTime = booking.expectedPickUpArrivalTime,
                        expirationTime = booking.expirationTime,
                        requirements = booking.requirements
                    )
                )
            }
            
            // Here the booking's referenceId goes into a parameter named referenceId. The trip
            // events below take the same value as bookingReferenceId.
            BookingStatus2.READY -> {
                success(
                    BookingEvent.ReservationReady(
                        bookingId = booking.id,
                        vehicleId = booking.vehicleId,
                        vehicleGroupId = booking.vehicleGroupId,
                        vehicleType = booking.vehicleType,
                        expirationTime = booking.expirationTime,
                        referenceId = booking.referenceId,
                        vehicleLat = booking.vehicleLat,
                        vehicleLon = booking.vehicleLon,
                        expectedPickUpArrivalTime = booking.expectedPickUpArrivalTime
                    )
                )
            }
            
            // The booking's activationTime is passed as bookingActivationTime. tcuProvider is
            // copied only in this branch.
            BookingStatus2.ACTIVATED -> {
                success(
                    BookingEvent.TripActivated(
                        bookingId = booking.id,
                        vehicleId = booking.vehicleId,
                        vehicleGroupId = booking.vehicleGroupId,
                        vehicleType = booking.vehicleType,
                        bookingActivationTime = booking.activationTime,
                        bookingReferenceId = booking.referenceId,
                        vehicleLat = booking.vehicleLat,
                        vehicleLon = booking.vehicleLon,
                        expectedPickUpArrivalTime = booking.expectedPickUpArrivalTime,
                        tcuProvider = booking.tcuProvider
                    )
                )
            }
            
            // TripPaused carries neither vehicle coordinates nor tcuProvider, so a paused event
            // has no vehicle position even when the booking has one.
            BookingStatus2.PAUSED -> {
                success(
                    BookingEvent.TripPaused(
                        bookingId = booking.id,
                        vehicleId = booking.vehicleId,
                        vehicleGroupId = booking.vehicleGroupId,
                        vehicleType = booking.vehicleType,
                        bookingActivationTime = booking.activationTime,
                        bookingReferenceId = booking.referenceId,
                        expectedPickUpArrivalTime = booking.expectedPickUpArrivalTime
                    )
                )
            }
            
            else -> failure(BookingOutcome.Idle)
        }
    }
}
