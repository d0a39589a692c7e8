/*
 * A named stop with an address, which Booking copies into its own fields.
 */
package app.booking19

data class StopStation(val name: String, val address: String)
