package calsafen.domain

import app.vehicle.Vehicle
import arrow.core.Either
import calsafen.data.VehicleDetailRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the vehicle from the repository off the main thread. */
class VehicleDetailUseCaseImpl(private val repository: VehicleDetailRepository) : VehicleDetailUseCase {
    override suspend fun invoke(mobilityOptionsId: String): Either<Throwable, Vehicle> =
        withContext(Dispatchers.IO) { repository.getVehicle(mobilityOptionsId) }
}
