/*
 * Fetches parking areas from ParkingAreasApi, maps each API model to a domain area and wraps the
 * list in Areas. Any non-fatal failure is reported as Outcome.Empty.
 */
package parkingarea

import app.area.mapping.toParkingArea
import area.model.Areas
import area.model.Outcome
import seat.code.galnotec.api.parkingarea.parkingarea.ParkingAreasApi
import seat.code.galnotec.api.parkingarea.parkingarea.model.AreaApiModel
import arrow.core.nonFatalOrThrow

internal class ParkingAreasRepositoryImpl(
    private val parkingAreasApi: ParkingAreasApi
) : ParkingAreasRepository {
    override fun getAreas(): arrow.core.Either<Outcome, Areas> {
        val result: arrow.core.Either<Throwable, Areas> = try {
            // Mapping runs inside the try, so an exception thrown by toParkingArea for one item
            // fails the whole call rather than skipping that item.
            arrow.core.Either.Right(Areas(parkingAreasApi.getAreas().map(AreaApiModel::toParkingArea)))
        } catch (throwable: Throwable) {
            arrow.core.Either.Left(throwable.nonFatalOrThrow())
        }
        // The Left branch drops the throwable, so every cause of failure looks the same to
        // callers.
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> arrow.core.Either.Left(Outcome.Empty)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
