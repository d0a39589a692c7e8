package parkingarea

import areamapping.toParkingArea
import area.model.Areas
import area.model.Outcome
import seat.code.galnotec.api.parkingarea.parkingarea.ParkingAreasApi
import seat.code.galnotec.api.parkingarea.parkingarea.model.AreaApiModel

internal class ParkingAreasRepositoryImpl(
    private val parkingAreasApi: ParkingAreasApi
) : ParkingAreasRepository {
    override fun getAreas(): B2.a_2<Outcome, Areas> {
        val result: B2.a_2<Throwable, Areas> = try {
            // Each AreaApiModel is mapped inside the try, so a mapping failure is caught as well.
            B2.b_2.b(Areas(parkingAreasApi.getAreas().map(AreaApiModel::toParkingArea)))
        } catch (throwable: Throwable) {
            B2.b_2.a(B2.e_2.a(throwable))
        }
        // Every failure, whatever its cause, becomes Outcome.Empty and the Throwable is dropped.
        return when (result) {
            is B2.a_2.c_2 -> B2.a_2.c_2(result.d())
            is B2.a_2.b_2 -> B2.a_2.b_2(Outcome.Empty)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
