/*
 * Implements updateVehicle by calling VehicleCheck.checkVehicle and returning its result
 * unchanged.
 */
package app.repository

import arrow.core.Either
import app.store.VehicleCheck
import app.mobility.OnboardingVehicle

class VehicleRepositoryImpl(
    private val dataSource: VehicleCheck
) : VehicleRepository {

    override fun updateVehicle(vehicle: OnboardingVehicle): Either<Unit, Unit> =
        dataSource.checkVehicle(vehicle)
}
