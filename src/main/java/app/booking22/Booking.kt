/*
 * Value holding a station id and type with reservation start and end as Long values.
 */
package app.booking22

import app.mobility.StationType

data class Booking(
  val stationId: String,
  val stationType: StationType,
  val reservationStart: Long,
  val reservationEnd: Long
)
