package booking.estimate.mapper

import booking10.BookingEstimates
import booking10.Tariff
import booking10.TariffDeposit
import booking10.TariffDistanceRate
import booking10.TariffIncludedDistance
import booking10.TariffTimeRate
import seat.code.galnotec.api.booking.model.BookingEstimatesApiModel
import seat.code.galnotec.api.booking.model.BookingEstimatesTariffApiModel

/**
 * startTrip and endTrip are passed by position among named arguments, so they must stay the fourth
 * and fifth BookingEstimates constructor parameters.
 */
fun BookingEstimatesApiModel.toDomain() =
    BookingEstimates(
        currency = currency,
        estimatedPrice = estimatedPrice,
        totalIncludedDistance = totalIncludedDistance,
        startTrip,
        endTrip,
        tariff = tariff.tariffToDomain(),
    )

/**
 * Lists keep their order and length, so an empty API list gives an empty domain list. A null
 * deposit stays null because of the safe call.
 */
private fun BookingEstimatesTariffApiModel.tariffToDomain() =
    Tariff(
        timeRates = timeRates.map { it.timeRateToDomain() },
        distanceRates = distanceRates.map { it.distanceRateToDomain() },
        includedDistance = includedDistance.map { it.includedDistanceToDomain() },
        deposit = deposit?.depositToDomain(),
    )

/**
 * The release period is split into a value and a unit. For example, a release of 2 DAYS becomes
 * releaseFromValue 2 and releaseFromUnit DAYS.
 */
private fun BookingEstimatesTariffApiModel.Deposit.depositToDomain() =
    TariffDeposit(
        amount = amount,
        releaseFromValue = releaseFrom.value,
        releaseFromUnit = releaseFrom.unit.depositTimeUnitToDomain(),
    )

/**
 * Each API time unit maps to the release unit of the same name, and UNKNOWN maps to UNKNOWN.
 */
private fun BookingEstimatesTariffApiModel.Deposit.TimeUnit.depositTimeUnitToDomain() =
    when (this) {
        BookingEstimatesTariffApiModel.Deposit.TimeUnit.DAYS -> TariffDeposit.ReleaseUnit.DAYS
        BookingEstimatesTariffApiModel.Deposit.TimeUnit.HOURS -> TariffDeposit.ReleaseUnit.HOURS
        BookingEstimatesTariffApiModel.Deposit.TimeUnit.MINUTES -> TariffDeposit.ReleaseUnit.MINUTES
        BookingEstimatesTariffApiModel.Deposit.TimeUnit.UNKNOWN -> TariffDeposit.ReleaseUnit.UNKNOWN
    }

/**
 * distanceUnitToDomain converts both the selected unit and the unit of the from threshold.
 */
private fun BookingEstimatesTariffApiModel.DistanceRate.distanceRateToDomain() =
    TariffDistanceRate(
        amount = amount,
        selectedUnit = selectedUnit.distanceUnitToDomain(),
        fromValue = from.value,
        fromUnit = from.unit.distanceUnitToDomain(),
    )

private fun BookingEstimatesTariffApiModel.DistanceRate.DistanceUnit.distanceUnitToDomain() =
    when (this) {
        BookingEstimatesTariffApiModel.DistanceRate.DistanceUnit.UNKNOWN -> TariffDistanceRate.DistanceUnit.UNKNOWN
        BookingEstimatesTariffApiModel.DistanceRate.DistanceUnit.KILOMETERS -> TariffDistanceRate.DistanceUnit.KILOMETERS
    }

/**
 * includedDistanceUnitToDomain converts both the selected unit and the unit of the from threshold.
 */
private fun BookingEstimatesTariffApiModel.IncludedDistance.includedDistanceToDomain() =
    TariffIncludedDistance(
        value = value,
        selectedUnit = selectedUnit.includedDistanceUnitToDomain(),
        fromValue = from.value,
        fromUnit = from.unit.includedDistanceUnitToDomain(),
    )

/**
 * Takes the API TimeUnit of an included distance and yields an IncludedDistanceUnit. Only UNKNOWN
 * and DAYS exist, and each maps to the constant of the same name.
 */
private fun BookingEstimatesTariffApiModel.IncludedDistance.TimeUnit.includedDistanceUnitToDomain() =
    when (this) {
        BookingEstimatesTariffApiModel.IncludedDistance.TimeUnit.UNKNOWN -> TariffIncludedDistance.IncludedDistanceUnit.UNKNOWN
        BookingEstimatesTariffApiModel.IncludedDistance.TimeUnit.DAYS -> TariffIncludedDistance.IncludedDistanceUnit.DAYS
    }

/**
 * The active and paused amounts are copied as they are, and both unit fields go through
 * timeUnitToDomain.
 */
private fun BookingEstimatesTariffApiModel.TimeRate.timeRateToDomain() =
    TariffTimeRate(
        activeAmount = activeAmount,
        pausedAmount = pausedAmount,
        selectedUnit = selectedUnit.timeUnitToDomain(),
        fromValue = from.value,
        fromUnit = from.unit.timeUnitToDomain(),
    )

/**
 * Maps each of the four API time units to the TimeRateUnit of the same name.
 */
private fun BookingEstimatesTariffApiModel.TimeRate.TimeUnit.timeUnitToDomain() =
    when (this) {
        BookingEstimatesTariffApiModel.TimeRate.TimeUnit.UNKNOWN -> TariffTimeRate.TimeRateUnit.UNKNOWN
        BookingEstimatesTariffApiModel.TimeRate.TimeUnit.DAYS -> TariffTimeRate.TimeRateUnit.DAYS
        BookingEstimatesTariffApiModel.TimeRate.TimeUnit.HOURS -> TariffTimeRate.TimeRateUnit.HOURS
        BookingEstimatesTariffApiModel.TimeRate.TimeUnit.MINUTES -> TariffTimeRate.TimeRateUnit.MINUTES
    }
