/*
 * Value holder for a booking's vehicle, timing and reference data, tagged by an ACTIVATED or
 * PAUSED type; vehicle coordinates default to null when omitted.
 */
package seat.code.galnotec.storage.model

data class MainStateTripStorage(
    val type: Type,
    val bookingId: String,
    val vehicleId: String,
    val vehicleGroupId: String,
    val vehicleType: String?,
    val tcuProvider: String?,
    val bookingActivationTime: Long,
    val bookingReferenceId: String,
    val expectedPickUpArrivalTime: Long?,
    val vehicleLat: Double? = null,
    val vehicleLon: Double? = null
) {
    enum class Type { ACTIVATED, PAUSED }
}
