/*
 * Models a named tariff fee with an amount and a starting point in seconds.
 */
package seat.code.galnotec.api.tariff.model

data class TariffFeeApiModel(
    val name: String,
    val amount: Double,
    val fromSeconds: Long
)
