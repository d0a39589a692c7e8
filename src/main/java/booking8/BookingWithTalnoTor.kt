/*
 * Holds one booking's vehicle data; only the label may be null.
 */
package booking8

data class BookingWithTalnoTor(
    val id: String,
    val talnoTorImage: String,
    val licencePlate: String,
    val model: String,
    val label: String?,
    val gauge: Int,
    val range: Int
)
