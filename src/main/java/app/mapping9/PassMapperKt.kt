/*
 * Maps pass data between the API, domain and storage layers. toPass copies a purchased-pass API
 * order into PurchasedPass field by field. toPassStorage and toPassInfo convert a selected pass to
 * and from its stored form, which holds only the id and the name.
 */
package app.mapping9

import app.payment.PurchasedPass
import app.payment.SelectedPass
import seat.code.galnotec.api.passes.model.PassPurchasedOrderApiModel
import seat.code.galnotec.storage.model.PassStorage

/**
 * Two fields change name here: tariffSwitchesAfterInMinutes becomes tariffSwitchesAfter, and
 * dateUses becomes usedDates.
 */
fun PassPurchasedOrderApiModel.toPass(): PurchasedPass {
    return PurchasedPass(
        id = this.id,
        name = this.name,
        validityPeriodStartsOn = this.validityPeriodStartsOn,
        validityPeriodDuration = this.validityPeriodDuration,
        validityPeriodMaximumTrips = this.validityPeriodMaximumTrips,
        tariffSwitchesAfter = this.tariffSwitchesAfterInMinutes,
        maximumDailyTrips = this.maximumDailyTrips,
        tariffBeforePrice = this.tariffBeforePrice,
        tariffBeforeFraction = this.tariffBeforeFraction,
        tariffAfterPrice = this.tariffAfterPrice,
        tariffAfterFraction = this.tariffAfterFraction,
        usedDates = this.dateUses,
        currencyCode = this.currencyCode,
        renewable = this.renewable,
    )
}

fun SelectedPass.toPassStorage(): PassStorage {
    return PassStorage(
        id = this.id,
        name = this.name,
    )
}

fun PassStorage.toPassInfo(): SelectedPass {
    return SelectedPass(
        id = this.id,
        name = this.name,
    )
}
