/*
 * Fetches mobility options from MobilityOptionsApi and drops entries that mapBeldeLin turns into
 * null. Any thrown error, after mapError, becomes a BookingStatus2 failure.
 */
package app.data

import app.booking23.BookingStatus2
import app.booking23.BeldeLin
import app.error.NotFoundError
import logging.Logger
import app.mapper3.mapBeldeLin
import result.Result2 as Result
import result.failure
import result.success
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi
import result.ErrorMapper.map as mapError

class MobilityOptionsDataSourceImpl(
    private val api: MobilityOptionsApi
) : MobilityOptionsDataSource {
    override fun get(): Result<BookingStatus2, List<BeldeLin>> {
        val error: Result<Throwable, List<BeldeLin>> = try {
            // mapNotNull keeps the call successful when some entries can't be mapped, and even an
            // empty list is a Success.
            success(api.getMobilityOptions().mapNotNull { it.mapBeldeLin() })
        } catch (e: Throwable) {
            failure(mapError(e))
        }

        return when (error) {
            is Result.Success -> Result.Success(error.value)
            is Result.Failure -> {
                Logger.info("Error getting mobility options ${error.value}")
                // A NotFoundError from mapError yields Confirmed, and every other error yields
                // Pending.
                Result.Failure(
                    if (error.value is NotFoundError) BookingStatus2.Confirmed else BookingStatus2.Pending
                )
            }
        }
    }
}
