/*
 * Pairs a price with an integer fraction, both zero by default, for pass tariffs.
 */
package seat.code.galnotec.api.purchases.model

data class Tariff(
    val price: Double = 0.0,
    val fraction: Int = 0,
)
