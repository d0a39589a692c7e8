/*
 * A stop's name and address; equality compares both fields.
 */
package app.booking.model3

data class StopStation(val name: String, val address: String)
