package parkingarea

import areamapping.toParkingArea
import area.model.Areas
import area.model.Outcome
import seat.code.galnotec.api.parkingarea.parkingarea.ParkingAreasApi
import seat.code.galnotec.api.parkingarea.parkingarea.model.AreaApiModel

internal class ParkingAreasRepositoryImpl(
    private val parkingAreasApi: ParkingAreasApi
) : ParkingAreasRepository {
    override fun getAreas(): arrow.core.Either<Outcome, Areas> {
        val result: arrow.core.Either<Throwable, Areas> = try {
            // Each AreaApiModel is mapped inside the try, so a mapping failure is caught as well.
            B2.b_2.b(Areas(parkingAreasApi.getAreas().map(AreaApiModel::toParkingArea)))
        } catch (throwable: Throwable) {
            B2.b_2.a(B2.e_2.a(throwable))
        }
        // Every failure, whatever its cause, becomes Outcome.Empty and the Throwable is dropped.
        return when (result) {
            is arrow.core.Either.c_2 -> arrow.core.Either.c_2(result.d())
            is arrow.core.Either.b_2 -> arrow.core.Either.b_2(Outcome.Empty)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
