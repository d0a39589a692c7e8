/*
 * Turns the current session's reservation settings into a ReservationLimits of one absolute
 * instant and several durations. Each value reads the session again, and a null session or missing
 * field counts as zero minutes. TimeUnit converts minutes to milliseconds, and the hold length is
 * also passed in raw minutes.
 */
package booking.usecases

import auth.usecase.ObserveSessionUseCase as SelectedUserServiceStreamUseCase
import booking7.ReservationLimits
import device.DateTimeProvider
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ServiceTimingUseCase(
    private val selectedUserServiceStreamUseCase: SelectedUserServiceStreamUseCase,
    private val dateTimeProvider: DateTimeProvider
) {
    /**
     * Recomputed on every read, so it follows the latest session value.
     */
    val timings: ReservationLimits get() = getReservationLimits()

    fun getReservationLimits(): ReservationLimits {
        val expiry = computeExpiryM()
        val interval = computeIntervalM()
        val hold = computeHoldM()
        val holdMins = minutesHold()
        val maxTime = computeWarningM()
        return ReservationLimits(
            expiry,
            maxTime,
            interval,
            hold,
            holdMins
        )
    }

    /**
     * Absolute expiry instant in epoch milliseconds: now plus the advance window in minutes, so 60
     * minutes gives now + 3,600,000 ms.
     */
    private fun computeExpiryM() = with(selectedUserServiceStreamUseCase.observeSession().value) {
        (this?.maxReservationTimeInAdvance ?: 0L).let {
            val calendar = dateTimeProvider.now()
            calendar.add(Calendar.MINUTE, it.toInt())
            calendar.timeInMillis
        }
    }

    /**
     * Maximum reservation duration in milliseconds, passed as the second ReservationLimits
     * argument.
     */
    private fun computeWarningM() = with(selectedUserServiceStreamUseCase.observeSession().value) {
        (this?.maxReservationDuration ?: 0L).let { TimeUnit.MINUTES.toMillis(it) }
    }

    private fun computeIntervalM() = with(selectedUserServiceStreamUseCase.observeSession().value) {
        (this?.maxReservationTimeInAdvance ?: 0L).let {
            TimeUnit.MINUTES.toMillis(it)
        }
    }

    private fun computeHoldM() = with(minutesHold()) { TimeUnit.MINUTES.toMillis(this) }

    private fun minutesHold() =
        (selectedUserServiceStreamUseCase.observeSession().value?.minReservationTimeInAdvance ?: 0L)
}
