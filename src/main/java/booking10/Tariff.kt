/*
 * Bundles rate lists, which default to empty, with an optional deposit, and exposes only the
 * distance rates and the deposit.
 */
package booking10

data class Tariff(
    private val timeRates: List<TariffTimeRate> = emptyList(),
    val distanceRates: List<TariffDistanceRate> = emptyList(),
    private val includedDistance: List<TariffIncludedDistance> = emptyList(),
    val deposit: TariffDeposit? = null
)
