package app.passes

import pass.Pass
import seat.code.galnotec.api.passes.model.PassApiModel
import seat.code.galnotec.api.passes.model.PassStatusApiModel

/**
 * Keeps input order; an empty list maps to an empty list.
 */
fun List<PassApiModel>.toPasses() = map { toPass(it) }

/**
 * With no else branch, a new status constant stops compilation until it is handled here.
 */
private fun isActive(status: PassStatusApiModel) = when (status) {
  PassStatusApiModel.ACTIVE -> true
  PassStatusApiModel.INACTIVE -> false
}

private fun toPass(passApiModel: PassApiModel): Pass {
  // The fraction fields feed the unlock-time fields; a missing deposit makes both deposit values
  // null.
  return Pass(
    id = passApiModel.id,
    name = passApiModel.name,
    isActive = isActive(passApiModel.passStatus),
    purchasableStart = passApiModel.purchasableStart,
    purchasableEnd = passApiModel.purchasableEnd,
    passValidityPeriod = passApiModel.validityPeriodStartsOn,
    passDuration = passApiModel.validityPeriodDuration,
    maxTrips = passApiModel.validityPeriodMaximumTrips,
    basePrice = passApiModel.price,
    highlighted = passApiModel.highlighted,
    displayOrder = passApiModel.displayOrder,
    tariffSwitchesAfterInMinutes = passApiModel.tariffSwitchesAfterInMinutes,
    maximumDailyTrips = passApiModel.maximumDailyTrips,
    tariffBeforeUnlockFee = passApiModel.tariffBeforePrice,
    tariffBeforeUnlockTime = passApiModel.tariffBeforeFraction,
    tariffAfterUnlockFee = passApiModel.tariffAfterPrice,
    tariffAfterUnlockTime = passApiModel.tariffAfterFraction,
    currencyCode = passApiModel.currencyCode,
    isRenewable = passApiModel.renewable,
    depositAmount = passApiModel.deposit?.amount,
    depositReleaseHours = passApiModel.deposit?.releaseHours
  )
}
