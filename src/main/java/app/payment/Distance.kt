/*
 * Pairs an amount in selectedUnit with a fromValue in fromUnit.
 */
package app.payment

data class Distance(
    val amount: Double,
    val selectedUnit: DistanceUnit,
    val fromValue: Long,
    val fromUnit: DistanceUnit
)
