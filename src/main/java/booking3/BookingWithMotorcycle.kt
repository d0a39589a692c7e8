/*
 * Pairs a booking id with motorcycle details, where only the label may be null.
 */
package booking3

data class BookingWithMotorcycle(
    val id: String,
    val motorcycleLabel: String?,
    val motorcycleLicensePlate: String,
    val motorcycleModel: String,
    val motorcycleRange: Int,
    val motorcycleGauge: Int,
)
