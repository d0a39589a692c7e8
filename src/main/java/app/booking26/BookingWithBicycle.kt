/*
 * Joins a booking id with its bicycle's details, where label is the only nullable field.
 */
package app.booking26

data class BookingWithBicycle(
    val id: String,
    val bicycleId: String,
    val bicycleImage: String,
    val licencePlate: String,
    val vin: String,
    val model: String,
    val label: String?,
    val gauge: Int,
    val range: Int,
)
