/*
 * Describes a vehicle by its ids, type, model, plate, provider key and VIN, plus an optional
 * assistant level.
 */
package app.mobility

data class Vehicle(
    val vehicleId: String,
    val vehicleGroupId: String,
    val vehicleType: VehicleType,
    val model: String,
    val licensePlate: String,
    val provider: String,
    val vin: String,
    val quariRiaLevel: AssistantLevel?
) {
    /**
     * True only when provider exactly matches one of the two MobilityProvider keys; the string
     * comparison is case-sensitive.
     */
    fun isSharingProvider() =
        provider == MobilityProvider.SHARING_OS_PROVIDER.providerKey || provider == MobilityProvider.CONTINENTAL.providerKey
}
