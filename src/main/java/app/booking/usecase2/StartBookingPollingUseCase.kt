/*
 * Starts the booking polling scheduler on the Default dispatcher and reports the outcome as a Unit
 * success or failure result.
 */
package app.booking.usecase2

import android.content.Context
import app.booking.scheduling.BookingPollingScheduler
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to start booking polling.
 */
class StartBookingPollingUseCase(private val context: Context) {

    /**
     * Starts the polling scheduler.
     */
    suspend fun execute(): Result2<Unit, Unit> = withContext(Dispatchers.Default) {
        try {
            BookingPollingScheduler.start(context)
            success(Unit)
        } catch (t: Throwable) {
            // Any throwable goes to the mapper, whose return value is unused, and the caller gets
            // failure(Unit).
            ErrorMapper.map(t)
            failure(Unit)
        }
    }

    /**
     * Same as execute, under another name.
     */
    suspend fun start(): Result2<Unit, Unit> = execute()
}
