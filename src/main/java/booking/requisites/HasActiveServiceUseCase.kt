/*
 * Reads the current session value once and returns its hasTorreTixAfterBooking result, or false
 * when there is no session.
 */
package booking.requisites

import auth.usecase.ObserveSessionUseCase

class HasActiveServiceUseCase(
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
) {
    fun isPrimaryServiceActive() = selectedUserServiceStreamUseCase
        .observeSession()
        .value
        ?.hasTorreTixAfterBooking() ?: false
}
