/*
 * Holds one booking. Raw trip, vehicle, station, cost and duration data are kept private and
 * exposed through derived properties. Station names, locations and passenger figures are computed
 * once at construction, while vehicle fields and durations are recomputed on every read. Durations
 * prefer the figures in cost and fall back to the raw second counts. equals, hashCode and toString
 * cover every constructor parameter, private ones included.
 */
package booking5

import app.map4.LatLng2
import app.mobility.VehicleType
import java.util.Date
import java.util.concurrent.TimeUnit

class Booking(
     val id: String,
     val referenceId: String, // booking reference id
     val activatedOn: Date?,
     val finishedOn: Date?,
     val tripOrigin: LatLng2?,
     val tripDestination: LatLng2?,
     val status: BookingStatus2,
     val reservationStart: Date?,
     val reservationEnd: Date?,
     val hasEditableFields: Boolean,
     private val totalPassengers: Int?,
     val adaptedSpaces: Int?,
     val rating: BookingRating?,
     val intendedUse: CustomerType?,
     val vehicleGroupId: String?,
     private val tripDetails: TripDetails?,
     private val durationSeconds: Long,
     private val durationPauseSeconds: Long,
     private val cost: Cost?,
     private val vehicle: Vehicle?,
     private val station: Station?,
     private val destinationStation: Station?,
)  {
     val stationName: String? = station?.name
     val stationLocation: LatLng2? = station?.location
     val destinationName: String? = destinationStation?.name
     val destinationLocation: LatLng2? = destinationStation?.location
     /**
      * Only a positive count gives true: a null or 0 value gives false.
      */
     val hasPassengers = totalPassengers != null && totalPassengers > 0
     /**
      * adaptedSpaces defaults to 0. For example, 4 and 1 give 3, 4 and null give 4, and a null
      * total gives null. The result is not clamped, so 2 and 3 give -1.
      */
     val remainingSpaces = if (totalPassengers != null) {
          totalPassengers - (adaptedSpaces ?: 0)
     } else {
          null
     }

     // Vehicle-related properties
     val vehicleId: String? get() = vehicle?.image
     val vehicleDescription: String? get() = vehicle?.licensePlate
     val vehicleName: String? get() = vehicle?.manufacturer
     val vehicleColor: String? get() = vehicle?.model
     val vehicleLocation: VehicleType? get() = vehicle?.vehicleType

     /**
      * True only for CREATED, PREPARATION_STARTED, PREPARATION_FINISHED and READY. ACTIVATED,
      * PAUSED, CANCELED, EXPIRED, FINISHED and UNKNOWN all give false.
      */
     val isInProgress: Boolean
          get() = status == BookingStatus2.CREATED || status == BookingStatus2.PREPARATION_STARTED || status == BookingStatus2.PREPARATION_FINISHED || status == BookingStatus2.READY

     val hasDestinationStation: Boolean
          get() = destinationStation != null

     val hasStation: Boolean
          get() = station != null

     val hasVehicle: Boolean
          get() = vehicle != null

     /**
      * Without a cost, the pause time is subtracted from the raw duration: 3600 and 600 give 3000.
      */
     private val activeDurationSeconds: Long
          get() = cost?.activeSeconds ?: (durationSeconds - durationPauseSeconds)

     /**
      * Takes the paused seconds from cost when present, otherwise the raw pause value.
      */
     private val pauseDurationSeconds: Long
          get() = cost?.pausedSeconds ?: durationPauseSeconds

     /**
      * A missing start or end counts as epoch 0, so only a start gives a negative value and
      * neither gives 0. The millisecond difference is truncated: a difference of 90,500 ms gives
      * 90.
      */
     val reservationDurationSeconds: Long
          get() = TimeUnit.MILLISECONDS.toSeconds((reservationEnd?.time ?: 0) - (reservationStart?.time ?: 0))

     /**
      * Without a cost this adds back to the raw duration: (3600 − 600) + 600 = 3600. With a cost
      * it is the cost's active plus paused seconds.
      */
     val totalDurationSeconds: Long
          get() = activeDurationSeconds + pauseDurationSeconds

     /**
      * Null when there are no trip details.
      */
     val tripDetailsFlag: Boolean?
          get() = tripDetails?.physicalKeysRequested

     /**
      * Private fields take part too, so two bookings whose public properties all match can still
      * be unequal.
      */
     override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Booking) return false

          if (id != other.id) return false
          if (referenceId != other.referenceId) return false
          if (activatedOn != other.activatedOn) return false
          if (finishedOn != other.finishedOn) return false
          if (tripOrigin != other.tripOrigin) return false
          if (tripDestination != other.tripDestination) return false
          if (status != other.status) return false
          if (reservationStart != other.reservationStart) return false
          if (reservationEnd != other.reservationEnd) return false
          if (hasEditableFields != other.hasEditableFields) return false
          if (totalPassengers != other.totalPassengers) return false
          if (adaptedSpaces != other.adaptedSpaces) return false
          if (rating != other.rating) return false
          if (intendedUse != other.intendedUse) return false
          if (vehicleGroupId != other.vehicleGroupId) return false
          if (tripDetails != other.tripDetails) return false
          if (durationSeconds != other.durationSeconds) return false
          if (durationPauseSeconds != other.durationPauseSeconds) return false
          if (cost != other.cost) return false
          if (vehicle != other.vehicle) return false
          if (station != other.station) return false
          if (destinationStation != other.destinationStation) return false

          return true
     }

     /**
      * Uses the same fields in the same order as equals, with a multiplier of 31, null hashed as 0
      * and the Boolean hashed as 1 or 0. Any field added to equals must be added here as well.
      */
     override fun hashCode(): Int {
          var result = id.hashCode()
          result = 31 * result + referenceId.hashCode()
          result = 31 * result + (activatedOn?.hashCode() ?: 0)
          result = 31 * result + (finishedOn?.hashCode() ?: 0)
          result = 31 * result + (tripOrigin?.hashCode() ?: 0)
          result = 31 * result + (tripDestination?.hashCode() ?: 0)
          result = 31 * result + status.hashCode()
          result = 31 * result + (reservationStart?.hashCode() ?: 0)
          result = 31 * result + (reservationEnd?.hashCode() ?: 0)
          result = 31 * result + (if (hasEditableFields) 1 else 0)
          result = 31 * result + (totalPassengers?.hashCode() ?: 0)
          result = 31 * result + (adaptedSpaces?.hashCode() ?: 0)
          result = 31 * result + (rating?.hashCode() ?: 0)
          result = 31 * result + (intendedUse?.hashCode() ?: 0)
          result = 31 * result + (vehicleGroupId?.hashCode() ?: 0)
          result = 31 * result + (tripDetails?.hashCode() ?: 0)
          result = 31 * result + durationSeconds.hashCode()
          result = 31 * result + durationPauseSeconds.hashCode()
          result = 31 * result + (cost?.hashCode() ?: 0)
          result = 31 * result + (vehicle?.hashCode() ?: 0)
          result = 31 * result + (station?.hashCode() ?: 0)
          result = 31 * result + (destinationStation?.hashCode() ?: 0)
          return result
     }

     /**
      * Prints private fields too, including the full cost, vehicle and station objects.
      */
     override fun toString(): String {
          return "Booking(id=$id, referenceId=$referenceId, activatedOn=$activatedOn, " +
              "finishedOn=$finishedOn, tripOrigin=$tripOrigin, tripDestination=$tripDestination, " +
              "status=$status, reservationStart=$reservationStart, reservationEnd=$reservationEnd, " +
              "hasEditableFields=$hasEditableFields, totalPassengers=$totalPassengers, adaptedSpaces=$adaptedSpaces, " +
              "rating=$rating, intendedUse=$intendedUse, vehicleGroupId=$vehicleGroupId, " +
              "tripDetails=$tripDetails, durationSeconds=$durationSeconds, durationPauseSeconds=$durationPauseSeconds, " +
              "cost=$cost, vehicle=$vehicle, station=$station, destinationStation=$destinationStation)"
     }
}
