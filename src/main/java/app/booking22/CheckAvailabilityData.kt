/*
 * Request data: reservation start and end as Long values plus a station id.
 */
package app.booking22

data class CheckAvailabilityData(
  val reservationStart: Long,
  val reservationEnd: Long,
  val stationId: String
)
