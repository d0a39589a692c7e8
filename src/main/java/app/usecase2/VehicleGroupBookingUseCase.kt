/*
 * Fetches a vehicle group by id through the repository as a DataUseCase. Its execute takes a
 * Params holding the id, and the dispatcher, Dispatchers.Default unless one is given, is passed to
 * the DataUseCase constructor.
 */
package app.usecase2

import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import booking.repository.BookingRepository
import booking5.Discountable
import booking5.VehicleGroup
import usecase.DataUseCase

class VehicleGroupBookingUseCase(
    private val bookingRepository: BookingRepository,
    defaultDispatcher : CoroutineDispatcher = Dispatchers.Default
) : DataUseCase<VehicleGroupBookingUseCase.Params, Discountable, VehicleGroup>(
    defaultDispatcher
) {
    override suspend fun execute(params: Params): Result2<Discountable, VehicleGroup> {
        return bookingRepository.getVehicleGroup(params.vehicleGroupId)
    }


    /**
     * Extends DataUseCase.Params so it fits the base class's Params type argument.
     */
    data class Params(
        val vehicleGroupId: String
    ) : DataUseCase.Params()
}
