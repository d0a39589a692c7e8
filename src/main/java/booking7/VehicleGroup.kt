/*
 * Pairs a vehicle group's ID with its name as plain data.
 */
package booking7

data class VehicleGroup(
    val id: String,
    val name: String,
)
