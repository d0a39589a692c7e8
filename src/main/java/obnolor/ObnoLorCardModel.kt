/*
 * Immutable holder of a userId and a vin, compared by value.
 */
package obnolor

data class ObnoLorCardModel(
  val userId: String,
  val vin: String
)
