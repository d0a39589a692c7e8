/*
 * Holds one booking and a set of flags derived from its nullable fields. Every body property is
 * computed once, when an instance is built, so copy() recomputes them. Equality, however, compares
 * only the constructor fields.
 */
package booking.model

import app.map4.LatLng2
import auth.legacy.StringUtils2
import java.util.Date

/**
 * Immutable read-only representation of a booking.
 */
data class Booking(
    val id: String,
    val referenceId: String,
    val chargedCashAmount: Double?,
    val currency: String?,
    val activatedOn: Date?,
    val finishedOn: Date?,
    val reservationStart: Date?,
    val reservationEnd: Date?,
    val tripOrigin: LatLng2?,
    val tripDestination: LatLng2?,
    val station: Station?,
    val destinationStation: Station?,
    val intendedUse: IntendedUse?,
    val passengers: Int?,
) {

    /**
     * Without a station this is an empty string, while destinationStationName stays null.
     */
    val stationName = this.station?.name.orEmpty()

    val destinationStationName = this.destinationStation?.name

    val hasStation = this.station != null

    val hasDestinationStation = this.destinationStation != null

    val referenceIdSuffix = StringUtils2.takeLast(this@Booking.referenceId, 4)

    private val stationLocation: LatLng2? = this.station?.location

    private val destinationStationLocation: LatLng2? = this.destinationStation?.location

    private val hasNoStations = this.station == null && this.destinationStation == null


    val hasBothStations = this.station != null && this.destinationStation != null

    val hasPassengers = this.passengers != null

    private val hasTripDestination = this.tripDestination != null

    private val hasTripOrigin = this.tripOrigin != null

    /**
     * True only when origin and destination are both set and neither station is. For example, an
     * origin, a destination and a station together give false.
     */
    val hasFullTrip = hasTripOrigin && hasTripDestination && hasNoStations
}
