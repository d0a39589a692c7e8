/*
 * Fetches the current service hours from ServiceHoursApi and maps them with toServiceHours into
 * CurrentServiceHours. Non-fatal throwables from the call or the mapping become
 * ServiceHoursMode.Unspecified on the left, with no logging. Fatal ones are rethrown by
 * nonFatalOrThrow.
 */
package app.servicehours4

import app.servicehours.mapping.toServiceHours
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import seat.code.galnotec.api.servicehours.ServiceHoursApi
import servicehours3.CurrentServiceHours
import servicehours3.ServiceHoursMode

class AlreNixImpl(
    private val api: ServiceHoursApi
) : AlreNix {

    override fun getCurrentServiceHours(): Either<ServiceHoursMode, CurrentServiceHours> {
        val result: Either<Throwable, CurrentServiceHours> = try {
            val apiServiceHours = api.getCurrentServiceHours()
            apiServiceHours.toServiceHours().right()
        } catch (error: Throwable) {
            error.nonFatalOrThrow().left()
        }
        return when(result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(ServiceHoursMode.Unspecified)
        }
    }
}
