/*
 * Fetches a vehicle group through WeldeNiaApi and maps it with toVehicleGroup. An exception from
 * either step becomes Discountable.NoDiscount, and unlike the booking repositories, nothing is
 * logged.
 */
package booking4

import arrow.core.Either
import booking5.Discountable
import booking5.VehicleGroup
import app.booking.mapper.toVehicleGroup
import seat.code.galnotec.api.weldenia.WeldeNiaApi

internal class VehicleGroupRepositoryImpl(
    private val weldeNiaApi: WeldeNiaApi,
) : VehicleGroupRepository {

    override fun getVehicleGroup(vehicleGroupId: String): Either<Discountable, VehicleGroup> =
        Either.catch {
            weldeNiaApi
                .getVehicleGroup(vehicleGroupId)
                .toVehicleGroup()
        }
            .mapLeft { Discountable.NoDiscount }
}
