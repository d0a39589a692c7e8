/*
 * Maps purchased passes to selectable PassUiModel rows. Text fields come from four injected
 * formatters. The enabled flag, the daily-limit flag and the badge colour are derived here from
 * the pass and DateTimeProvider's current time. toSelection reduces a chosen row back to its id
 * and name.
 */
package app.tariff

import app.payment.PurchasedPass
import app.payment.SelectedPass
import device.DateTimeProvider
import formatting.RenewablePurchaseFormatter
import formatting.TariffFormatter
import formatting.ValidityPeriodFormatter
import ui.model.SelectableOption.PassUiModel
import app.resources.R.color as ColorRes

class PassUiMapper(
    private val tariffFormatter: TariffFormatter,
    private val maxTripsFormatter: MaxTripsFormatter,
    private val availabilityFormatter: ValidityPeriodFormatter,
    private val renewableFormatter: RenewablePurchaseFormatter,
    private val dateTimeProvider: DateTimeProvider
) {
    /**
     * Passes the pass's tariff fields through unchanged; a null result leaves
     * styledTariffDescription null.
     */
    private fun formatTariff(pass: PurchasedPass): String? = tariffFormatter.format(
        currencyCode = pass.currencyCode,
        tariffSwitchesAfter = pass.tariffSwitchesAfter,
        tariffBeforePrice = pass.tariffBeforePrice,
        tariffBeforeFraction = pass.tariffBeforeFraction,
        tariffAfterPrice = pass.tariffAfterPrice,
        tariffAfterFraction = pass.tariffAfterFraction
    )

    /**
     * usedDates serve as the trip dates, so they drive both the today count and the period total.
     */
    private fun formatAvailability(pass: PurchasedPass): String = pass.let {
        maxTripsFormatter.format(
            maximumDailyTrips = it.maximumDailyTrips,
            validityPeriodMaximumTrips = it.validityPeriodMaximumTrips,
            validityPeriodStartsOn = it.validityPeriodStartsOn,
            tripsDates = it.usedDates
        )
    }

    /**
     * The output feeds availabilityInfo and is built by ValidityPeriodFormatter from the validity
     * start and duration.
     */
    private fun formatPrice(pass: PurchasedPass): String = pass.let {
        availabilityFormatter.format(
            validityPeriodStartsOn = it.validityPeriodStartsOn,
            validityPeriodDuration = it.validityPeriodDuration
        )
    }

    /**
     * Only a null start gives the not-started badge; any start date, even a future one, gives the
     * started colour.
     */
    private fun getBadgeColor(pass: PurchasedPass): Int =
        if (pass.validityPeriodStartsOn == null) {
            ColorRes.badgeNotStarted
        } else {
            ColorRes.badgeStarted
        }

    private fun formatValidity(pass: PurchasedPass): String = pass.let {
        renewableFormatter.format(
            validityPeriodStartsOn = it.validityPeriodStartsOn,
            validityPeriodDuration = it.validityPeriodDuration
        )
    }

    /**
     * A pass is enabled only when all three checks are false. && stops at the first true check,
     * and now is read separately for each time-based check.
     */
    private fun PurchasedPass.isAvailable(): Boolean =
        !isDailyLimitReached(dateTimeProvider.now().time) &&
                !isMaximumTripsReached() &&
                !startsAfter(dateTimeProvider.now().time)

    private fun toPassUiModel(pass: PurchasedPass, selectedPassId: String?): PassUiModel {
        return PassUiModel(
            id = pass.id,
            name = pass.name,
            isSelected = pass.id == selectedPassId,
            tripsInfo = formatAvailability(pass),
            styledTariffDescription = formatTariff(pass),
            availabilityInfo = formatPrice(pass),
            isEnabled = pass.isAvailable(),
            maximumDailyTripsReached = pass.isDailyLimitReached(dateTimeProvider.now().time),
            isRenewable = pass.renewable,
            renewableText = formatValidity(pass),
            renewableColor = getBadgeColor(pass)
        )
    }

    /**
     * Produces one model per pass in input order; an empty list maps to an empty list.
     */
    fun mapPasses(
        passes: List<PurchasedPass>,
        selectedPassId: String? = null
    ): List<PassUiModel> =
        buildList {
            passes.forEach { add(toPassUiModel(pass = it, selectedPassId = selectedPassId)) }
        }

    fun toSelection(passUiModel: PassUiModel): SelectedPass =
        SelectedPass(
            id = passUiModel.id,
            name = passUiModel.name
        )
}
