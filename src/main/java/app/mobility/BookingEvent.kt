/*
 * Models the app's booking stages as one sealed hierarchy. The object cases carry no data, the
 * detail cases carry a selected map item and its position, and the later cases carry the booking's
 * ids, its vehicle and its times. The data classes give value equality, so two events with the
 * same fields compare equal.
 */
package app.mobility

/**
 * The main state of the app: what the map shows and which booking stage the user is in. Sealed,
 * so a when over it needs no else branch.
 */
sealed class BookingEvent {

    /** Nothing selected and no booking. */
    object Empty : BookingEvent()

    /** No state known yet. */
    object Idle : BookingEvent()

    data class StationOptionsDetail(
        val stationOptionsId: String,
        val stationType: VehicleType,
        val stationId: String,
        val latitude: Double,
        val longitude: Double
    ) : BookingEvent()

    data class MobilityOptionsDetail(
        val mobilityOptionsId: String,
        val mobilityOptionsType: MapItemKind,
        val vehicleId: String,
        val vehicleType: VehicleType?,
        val vehicleGroupId: String,
        val latitude: Double,
        val longitude: Double
    ) : BookingEvent()

    data class PoiDetail(
        val poiId: String,
        val latitude: Double,
        val longitude: Double
    ) : BookingEvent()

    /**
     * Both stops default to null, so RidePlanning() stands for planning with neither stop chosen
     * yet.
     */
    data class RidePlanning(
        val pickUpStop: Stop? = null,
        val dropOffStop: Stop? = null
    ) : BookingEvent()

    data class PreparationStarted(
        val bookingId: String
    ) : BookingEvent()

    /**
     * Vehicle position and pickup arrival time are nullable here and in the later stages, while
     * readyOn and expirationTime are required Long values.
     */
    data class PreparationFinished(
        val bookingId: String,
        val vehicleId: String,
        val vehicleType: VehicleType?,
        val readyOn: Long,
        val vehicleLat: Double?,
        val vehicleLon: Double?,
        val expectedPickUpArrivalTime: Long?,
        val expirationTime: Long,
        val requirements: List<Requirement>?
    ) : BookingEvent()

    /**
     * Only ReservationReady and the two trip stages carry a reference id, and the names differ:
     * referenceId here, bookingReferenceId in TripActivated and TripPaused.
     */
    data class ReservationReady(
        val bookingId: String,
        val vehicleId: String,
        val vehicleGroupId: String,
        val vehicleType: VehicleType?,
        val expirationTime: Long,
        val referenceId: String,
        val vehicleLat: Double?,
        val vehicleLon: Double?,
        val expectedPickUpArrivalTime: Long?
    ) : BookingEvent()

    data class TripActivated(
        val bookingId: String,
        val vehicleId: String,
        val vehicleGroupId: String,
        val vehicleType: VehicleType?,
        val bookingActivationTime: Long,
        val bookingReferenceId: String,
        val vehicleLat: Double? = null,
        val vehicleLon: Double? = null,
        val expectedPickUpArrivalTime: Long? = null,
        val tcuProvider: String? = null
    ) : BookingEvent()

    /**
     * TripPaused keeps TripActivated's ids, activation time, arrival time and provider, but it has
     * no vehicle position fields.
     */
    data class TripPaused(
        val bookingId: String,
        val vehicleId: String,
        val vehicleGroupId: String,
        val vehicleType: VehicleType?,
        val bookingActivationTime: Long,
        val bookingReferenceId: String,
        val expectedPickUpArrivalTime: Long? = null,
        val tcuProvider: String? = null
    ) : BookingEvent()
}
