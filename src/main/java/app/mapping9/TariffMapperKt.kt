/*
 * Converts a tariff API model into the domain Tariff, with its descriptions, time rates, distance
 * rates and fees. toTariff is the entry point. It maps each list element by element, keeping the
 * order, through one converter per item type. The rate converters also translate their unit enums
 * for both the selected unit and the unit of the from threshold, so each threshold carries its own
 * unit.
 */
package app.mapping9

import app.payment.Distance
import app.payment.DistanceUnit
import app.payment.DurationUnit
import app.payment.Fee
import app.payment.Tariff
import app.payment.TariffDescription
import app.payment.Time
import seat.code.galnotec.api.tariff.model.TariffApiModel
import seat.code.galnotec.api.tariff.model.TariffDescriptionApiModel
import seat.code.galnotec.api.tariff.model.TariffDistanceRateApiModel
import seat.code.galnotec.api.tariff.model.TariffFeeApiModel
import seat.code.galnotec.api.tariff.model.TariffTimeRateApiModel

/**
 * Only UNKNOWN and KILOMETERS exist on the API side, and each maps to the domain unit of the same
 * name.
 */
fun TariffDistanceRateApiModel.DistanceUnit.toDistanceUnit(): DistanceUnit = when (this) {
    TariffDistanceRateApiModel.DistanceUnit.UNKNOWN -> DistanceUnit.UNKNOWN
    TariffDistanceRateApiModel.DistanceUnit.KILOMETERS -> DistanceUnit.KILOMETERS
}

/**
 * fromSeconds is copied unchanged, so the fee's start offset stays in seconds.
 */
fun TariffFeeApiModel.toTariffFee(): Fee =
    Fee(
        name = this.name,
        amount = this.amount,
        fromSeconds = this.fromSeconds,
    )

/**
 * The nested from object is flattened into fromValue and fromUnit.
 */
fun TariffDistanceRateApiModel.toDistanceRate(): Distance =
    Distance(
        amount = this.amount,
        selectedUnit = this.selectedUnit.toDistanceUnit(),
        fromValue = this.from.value,
        fromUnit = this.from.unit.toDistanceUnit(),
    )

/**
 * The amounts keep their API names. The rate's unit and its from-threshold unit are converted
 * separately.
 */
fun TariffTimeRateApiModel.toTimeRate(): Time =
    Time(
        activeAmount = this.activeAmount,
        pausedAmount = this.pausedAmount,
        selectedUnit = this.selectedUnit.toTimeUnit(),
        fromValue = this.from.value,
        fromUnit = this.from.unit.toTimeUnit(),
    )

/**
 * Empty API lists give empty domain lists. Id, name, currency and vat pass through as given.
 */
fun TariffApiModel.toTariff(): Tariff =
    Tariff(
        id = this.id,
        name = this.name,
        currency = this.currency,
        vat = this.vat,
        descriptions = this.descriptions.map { it.toTariffDescription() },
        timeRates = this.timeRates.map { it.toTimeRate() },
        distanceRates = this.distanceRates.map { it.toDistanceRate() },
        fees = this.fees.map { it.toTariffFee() },
    )

fun TariffDescriptionApiModel.toTariffDescription(): TariffDescription =
    TariffDescription(language = this.language, value = this.value)

/**
 * Time units map onto DurationUnit by name only. No value is scaled, so amounts stay tied to their
 * original unit.
 */
fun TariffTimeRateApiModel.TimeUnit.toTimeUnit(): DurationUnit = when (this) {
    TariffTimeRateApiModel.TimeUnit.UNKNOWN -> DurationUnit.UNKNOWN
    TariffTimeRateApiModel.TimeUnit.DAYS -> DurationUnit.DAYS
    TariffTimeRateApiModel.TimeUnit.HOURS -> DurationUnit.HOURS
    TariffTimeRateApiModel.TimeUnit.MINUTES -> DurationUnit.MINUTES
    TariffTimeRateApiModel.TimeUnit.SECONDS -> DurationUnit.SECONDS
}
