/*
 * Pairs a pass name with its discount value as a plain Double.
 */
package booking5

data class PassDiscount(
    val passName: String,
    val discount: Double,
)
