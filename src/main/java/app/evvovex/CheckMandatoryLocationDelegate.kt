/*
 * Gates booking on location when the mandatory-location feature is on. The fine-location
 * permission is checked first, then the pass-status use case held as isLocationAvailableUseCase,
 * and the first failure becomes a BookingState. When the feature is off, both checks are skipped
 * and the result is success(Unit).
 */
package app.evvovex

import result.Result2
import result.failure
import result.success
import result.toResult2
import app.booking27.BookingState
import app.config.requireFeatures
import app.domain.usecase2.PassStatusUseCase
import app.permission2.AppPermission
import permission.PermissionChecker

class CheckMandatoryLocationDelegate(
    private val permissionChecker: PermissionChecker,
    private val isLocationAvailableUseCase: PassStatusUseCase,
) {
    private fun checkLocationPermission(): Result2<BookingState, Unit> {
        // Any permission failure, whatever its cause, maps to LocationPermissionDenied, and the
        // failure detail is dropped.
        return permissionChecker.checkPermission(AppPermission.LOCATION_FINE)
            .fold(
                onSuccess = { success(Unit) },
                onFailure = { failure(BookingState.LocationPermissionDenied) },
            )
    }

    private fun checkLocationAvailable(): Result2<BookingState, Unit> {
        return isLocationAvailableUseCase.getPassStatus().toResult2()
            .fold(
                onSuccess = { isLocationAvailable ->
                    success(isLocationAvailable)
                },
                onFailure = {
                    failure(BookingState.LocationUnavailable)
                },
            )
    }

    fun checkMandatoryLocation(): Result2<BookingState, Unit> {
        if (!requireFeatures().isMandatoryLocationEnabled()) {
            return success(Unit)
        }

        // flatMap runs the availability check only after permission succeeds, so a denied
        // permission is reported even when location is also unavailable.
        return checkLocationPermission()
            .flatMap { checkLocationAvailable() }
    }
}
