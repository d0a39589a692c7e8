/*
 * Maps API pass models to domain Pass objects field by field, deriving only the active flag and
 * the deposit values.
 */
package app.passes

import pass.Pass
import seat.code.galnotec.api.passes.model.PassApiModel
import seat.code.galnotec.api.passes.model.PassStatusApiModel

/**
 * Keeps list order and size; an empty list yields an empty list.
 */
fun List<PassApiModel>.toPasses() = map { toPass(it) }

/**
 * The when covers the enum exhaustively with no else branch, so adding a status to
 * PassStatusApiModel stops this from compiling until the new status is mapped.
 */
private fun isActive(status: PassStatusApiModel) = when (status) {
  PassStatusApiModel.ACTIVE -> true
  PassStatusApiModel.INACTIVE -> false
}

/**
 * tariffSwitchesAfter receives the API's minutes value unchanged, so the domain field is in
 * minutes too.
 */
private fun toPass(passApiModel: PassApiModel): Pass {
  // A missing deposit makes both deposit values null.
  return Pass(
    id = passApiModel.id,
    name = passApiModel.name,
    isActive = isActive(passApiModel.passStatus),
    purchasableStart = passApiModel.purchasableStart,
    purchasableEnd = passApiModel.purchasableEnd,
    validityPeriodStartsOn = passApiModel.validityPeriodStartsOn,
    validityPeriodDuration = passApiModel.validityPeriodDuration,
    validityPeriodMaximumTrips = passApiModel.validityPeriodMaximumTrips,
    price = passApiModel.price,
    highlighted = passApiModel.highlighted,
    displayOrder = passApiModel.displayOrder,
    tariffSwitchesAfter = passApiModel.tariffSwitchesAfterInMinutes,
    maximumDailyTrips = passApiModel.maximumDailyTrips,
    tariffBeforePrice = passApiModel.tariffBeforePrice,
    tariffBeforeFraction = passApiModel.tariffBeforeFraction,
    tariffAfterPrice = passApiModel.tariffAfterPrice,
    tariffAfterFraction = passApiModel.tariffAfterFraction,
    currencyCode = passApiModel.currencyCode,
    renewable = passApiModel.renewable,
    depositAmount = passApiModel.deposit?.amount,
    depositReleaseHours = passApiModel.deposit?.releaseHours
  )
}
