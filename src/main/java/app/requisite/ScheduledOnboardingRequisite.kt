/*
 * Decides whether onboarding is satisfied for the vehicle returned by the current-vehicle use
 * case, run in the background. A Right lookup is mapped to a summary and checked. A Left lookup
 * falls back to the accomplished flag, which every call then sets. When isCarOnboardingEnabled is
 * false, any vehicle that is found passes without a check.
 */
package app.requisite

import app.deeplink.talvaDexFromRequisiteQuery
import app.domain.usecase.GetVehicleOptionsStateUseCase
import app.domain.usecase.VehicleAvailabilityUseCase
import app.mapping6.toSummary
import app.mobility.OnboardingVehicle
import app.threading.UseCaseFactory

class ScheduledOnboardingRequisite(
    private val getCurrentVehicleUseCase: GetVehicleOptionsStateUseCase,
    private val shouldSkipOnboardingUseCase: VehicleAvailabilityUseCase,
    private val isCarOnboardingEnabled: Boolean,
) : app.requisite.Requisite {
    private var accomplished: Boolean = false

    override val query: (String) -> deeplink.DeepLinkRequest
        get() = { cid -> talvaDexFromRequisiteQuery(cid) }

    // A failed lookup passes only if an earlier check has already run.
    override suspend fun isAccomplished(): Boolean =
        UseCaseFactory.runInBackground {
            getCurrentVehicleUseCase.execute().let { vehicleOnboardingStatus ->
                when (vehicleOnboardingStatus) {
                    is arrow.core.Either.Right ->
                        checkVehicle(vehicleOnboardingStatus.value.toSummary()) is arrow.core.Either.Right

                    is arrow.core.Either.Left -> accomplished
                }.also {
                    accomplished = true
                }
            }
        }

    private fun checkVehicle(vehicle: OnboardingVehicle): arrow.core.Either<Unit, Unit> =
        if (isCarOnboardingEnabled) {
            shouldSkipOnboardingUseCase.checkAvailability(vehicle)
        } else {
            // With the flag off, the availability use case is never called. A found vehicle always
            // counts as done, and only a failed lookup on the first call returns false.
            arrow.core.Either
                .Right(Unit)
        }
}
