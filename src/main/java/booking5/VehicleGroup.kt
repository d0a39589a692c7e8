/*
 * Vehicle group descriptor with id, name, description and photo URL, all non-null.
 */
package booking5

data class VehicleGroup(
    val id: String,
    val name: String,
    val description: String,
    val photoUrl: String,
)
