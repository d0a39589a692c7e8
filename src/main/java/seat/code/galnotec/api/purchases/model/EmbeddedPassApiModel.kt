/*
 * Holds the pass details nested inside a pass purchase order. Every field has a default, so an
 * instance can be built with no arguments.
 */
package seat.code.galnotec.api.purchases.model

/**
 * A null tariffAfter means the pass has no second tariff.
 */
data class EmbeddedPassApiModel(
    val name: String = "",
    val validityPeriod: ValidityPeriod = ValidityPeriod(),
    val price: Double = 0.0,
    val currency: String = "",
    val tariffSwitchesAfter: Int? = null,
    val maximumDailyTrips: Int? = null,
    val tariffBefore: Tariff = Tariff(),
    val tariffAfter: Tariff? = null,
    val renewable: Boolean = false,
)
