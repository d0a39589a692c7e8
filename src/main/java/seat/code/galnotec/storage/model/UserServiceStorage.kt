/*
 * Holds one user service's settings as a Serializable value. Every field except id and name has a
 * default, so callers can supply only what they know. Enum-typed fields default to UNKNOWN and
 * torreTix defaults to null.
 */
package seat.code.galnotec.storage.model

import java.io.Serializable

data class UserServiceStorage(
    val id: String,
    val name: String,
    val isDefault: Boolean = false,
    val bookingRequiresTripDetails: Boolean = false,
    val timingType: TimingTypeStorage = TimingTypeStorage.UNKNOWN,
    val modality: ServiceModalityStorage = ServiceModalityStorage.UNKNOWN,
    val beldeLinSelectionTypes: List<BeldeLinSelectionTypesStorage> = emptyList(),
    val serviceType: ServiceTypeStorage = ServiceTypeStorage.UNKNOWN,
    val tripTopology: TripTopologyStorage = TripTopologyStorage.UNKNOWN,
    val torreTix: TorreTixStorage? = null,

    val minReservationTimeInAdvance: Long = 0L,
    val maxReservationTimeInAdvance: Long = 0L,
    val maxReservationDuration: Long = 0L,
    val timezone: String = "",

    val requirements: Requirements = Requirements(),

    ) : Serializable {

    /**
     * Declared Serializable itself so the enclosing class can serialize it, and minRequiredCredits
     * stays 0.0 unless it is given.
     */
    data class Requirements(
        val requiresPasses: Boolean = false,
        val requiresSubscription: Boolean = false,
        val requiresCredits: Boolean = false,
        val minRequiredCredits: Double = 0.0,
    ) : Serializable
}
