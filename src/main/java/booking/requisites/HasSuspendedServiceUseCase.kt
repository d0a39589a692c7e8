/*
 * Reads the current session value once and returns its hasTorreTixBeforeBooking result, or false
 * when there is no session.
 */
package booking.requisites

import auth.usecase.ObserveSessionUseCase

class HasSuspendedServiceUseCase(
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
) {
    fun isPrimaryServiceSuspended() = selectedUserServiceStreamUseCase
        .observeSession()
        .value
        ?.hasTorreTixBeforeBooking() ?: false
}
