/*
 * Holds one service's settings as an immutable Serializable value and answers yes/no questions
 * about it from its enum fields, its marker-kind list and its optional inspection data. The credit
 * and pass fields are copied out of requirements when the object is built.
 */
package app.model

import java.io.Serializable

data class UserService(
    val id: String,
    val name: String,
    val isDefault: Boolean = false,
    val bookingRequiresTripDetails: Boolean = false,
    val timingType: BookingMode,
    val modality: ServiceCategory,
    val beldeLinSelectionTypes: List<MarkerKind>,
    val serviceType: VehicleRentalMode,
    val tripTopology: TripType,
    val minReservationTimeInAdvance: Long,
    val maxReservationTimeInAdvance: Long,
    val maxReservationDuration: Long,
    val timezone: String = "",
    val requirements: Requirements = Requirements(),
    val torreTix: TorreTix?
) : Serializable {

    /**
     * These are class-body properties, so copy() recomputes them from the new requirements, but
     * they take no part in equals, hashCode or toString.
     */
    val minRequiredCredits: Double = requirements.minRequiredCredits
    val requiresPasses: Boolean = requirements.requiresPasses
    val requiresCredits: Boolean = requirements.requiresCredits

    /**
     * Checks the same list as hasQrCode independently, so both can be true at once.
     */
    fun hasMapMarker(): Boolean = beldeLinSelectionTypes.contains(MarkerKind.MAP_MARKER)

    /**
     * A null torreTix or null types list counts as no inspection at that timing.
     */
    fun hasTorreTixAfterBooking(): Boolean =
        torreTix?.types?.contains(InspectionTiming.AFTER_BOOKING) ?: false

    fun hasTorreTixBeforeBooking(): Boolean =
        torreTix?.types?.contains(InspectionTiming.BEFORE_BOOKING) ?: false

    fun hasQrCode(): Boolean = beldeLinSelectionTypes.contains(MarkerKind.QR_CODE)

    fun isAlvaLin() = modality == ServiceCategory.RIDE_HAILING

    fun isScheduled() = timingType == BookingMode.SCHEDULED

    fun isSharing() = modality == ServiceCategory.SHARING

    fun isStationBased() = serviceType == VehicleRentalMode.STATION_BASED

    /**
     * The defaults describe a service with no requirements and a zero credit minimum;
     * requiresSubscription has no matching property on the outer class.
     */
    data class Requirements(
        val requiresPasses: Boolean = false,
        val requiresSubscription: Boolean = false,
        val requiresCredits: Boolean = false,
        val minRequiredCredits: Double = 0.0
    ) : Serializable
}
