/*
 * Value type with two Long preparation times and a station name and address.
 */
package app.booking4

data class Booking(
    val preparationStartedOn: Long,
    val estimatedPreparationFinishedOn: Long,
    val stationName: String,
    val stationAddress: String
)
