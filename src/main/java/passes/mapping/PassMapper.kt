/*
 * Turns domain Pass objects into presentation models for the passes UI. mapPasses walks the list,
 * and mapPass builds each model field by field. Price, deposit, tariff, trip-limit and validity
 * values go to the injected formatters, while flags and ids are copied straight across.
 */
package passes.mapping

import app.format.CurrencyFormatter
import app.format.ReleaseTimeFormatter
import app.format.TariffFormatter
import app.format.TripLimitFormatter
import app.format.ValidityPeriodFormatter
import pass.Pass
import app.pass.presentation.PassPresentationModel

/**
 * Each formatter shapes one group of Pass fields into display text.
 */
class PassMapper(
    private val availabilityFormatter: ValidityPeriodFormatter,
    private val maxTripsFormatter: TripLimitFormatter,
    private val tariffFormatter: TariffFormatter,
    private val currencyFormatter: CurrencyFormatter,
    private val depositFormatter: ReleaseTimeFormatter,
) {

    /**
     * Keeps the input order, and an empty list yields an empty list.
     */
    fun mapPasses(passes: List<Pass>): List<PassPresentationModel> {
        return passes.map(::mapPass)
    }

    /**
     * Every model starts unselected, and hasDeposit needs both deposit fields: an amount of 50
     * with null release hours gives false, yet the deposit formatters are still called with the
     * values as they are.
     */
    private fun mapPass(pass: Pass): PassPresentationModel {
        return PassPresentationModel(
            id = pass.id,
            name = pass.name,
            price = currencyFormatter.formatCurrency(pass.price, pass.currencyCode),

            isHighlighted = pass.highlighted,
            isSelected = false,
            displayOrder = pass.displayOrder,
            renewable = pass.renewable,
            hasDeposit = pass.depositAmount != null && pass.depositReleaseHours != null,
            depositDescription = depositFormatter.formatReleaseAmount(
                pass.depositAmount,
                pass.currencyCode,
                pass.depositReleaseHours,
            ),
            depositReleaseTime = depositFormatter.formatReleaseDays(pass.depositReleaseHours),

            isActive = pass.isActive,
            styledTariffDescription = tariffFormatter.formatTariff(
                pass.currencyCode,
                pass.tariffSwitchesAfter,
                pass.tariffBeforePrice,
                pass.tariffBeforeFraction,
                pass.tariffAfterPrice,
                pass.tariffAfterFraction,
            ),
            maxTripsInfo = maxTripsFormatter.formatTripLimits(
                pass.maximumDailyTrips,
                pass.validityPeriodMaximumTrips,
            ),
            availabilityInfo = availabilityFormatter.formatValidity(
                pass.validityPeriodStartsOn,
                pass.validityPeriodDuration,
            ),
        )
    }

}
