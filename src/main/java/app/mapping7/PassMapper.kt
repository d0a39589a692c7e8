/*
 * Copies a pass API model into PassDataModel by position, so the argument order must match the
 * constructor's parameter order.
 */
package app.mapping7

import app.ticketing.PassDataModel
import seat.code.galnotec.api.passes.model.PassApiModel

fun PassApiModel.toPass(): PassDataModel = PassDataModel(
    this.id,
    this.name,
    this.price,
    this.currencyCode,
    this.purchasableStart,
    this.purchasableEnd,
    this.validityPeriodStartsOn,
    this.validityPeriodDuration,
    this.validityPeriodMaximumTrips,
    this.tariffSwitchesAfterInMinutes,
    this.maximumDailyTrips,
    this.tariffBeforePrice,
    this.tariffBeforeFraction,
    this.tariffAfterPrice,
    this.tariffAfterFraction,
    this.renewable,
    this.deposit?.amount,
    this.deposit?.releaseHours
)
