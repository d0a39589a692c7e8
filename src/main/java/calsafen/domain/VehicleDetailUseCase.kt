package calsafen.domain

import app.vehicle.Vehicle
import arrow.core.Either

/** The vehicle of a mobility option, by the option's id. */
interface VehicleDetailUseCase {
    suspend operator fun invoke(mobilityOptionsId: String): Either<Throwable, Vehicle>
}
