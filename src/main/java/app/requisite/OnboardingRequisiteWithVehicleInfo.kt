/*
 * Decides whether onboarding is satisfied for a vehicle fixed at construction by running the
 * availability check in the background. A Right result passes. A Left result returns the
 * accomplished flag, so only the first call can fail. The query passes its string to
 * talvaDexFromRequisiteQuery.
 */
package app.requisite

import app.deeplink.talvaDexFromRequisiteQuery
import app.domain.usecase.VehicleAvailabilityUseCase
import app.mobility.OnboardingVehicle
import app.threading.UseCaseFactory

class OnboardingRequisiteWithVehicleInfo(
    private val vehicle: OnboardingVehicle,
    private val shouldSkipOnboardingUseCase: VehicleAvailabilityUseCase,
) : app.requisite.Requisite {
    private var accomplished: Boolean = false

    override val query: (String) -> deeplink.DeepLinkRequest
        get() = { cid -> talvaDexFromRequisiteQuery(cid) }

    // A failed check passes only if an earlier check has already run.
    override suspend fun isAccomplished(): Boolean =
        UseCaseFactory.runInBackground {
            checkVehicle(vehicle).let { vehicleOnboardingStatus ->
                when (vehicleOnboardingStatus) {
                    is arrow.core.Either.Right -> true

                    is arrow.core.Either.Left -> accomplished
                }.also {
                    // This runs after the result is computed, so the current call still sees the
                    // old value. For example, Left, Left gives false, then true.
                    accomplished = true
                }
            }
        }

    private fun checkVehicle(vehicle: OnboardingVehicle): arrow.core.Either<Unit, Unit> = shouldSkipOnboardingUseCase.checkAvailability(vehicle)
}
