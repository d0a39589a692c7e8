/*
 * Decides whether booking prices are shown, from two feature flags read when the use case is built
 * and, only if both allow it, the personal-booking preference.
 */
package booking.usecase2

import app.config.requireFeatures
import app.domain.usecase.GetPersonalDalraTecUseCase
import app.state2.Empty as Failure
import arrow.core.Either
import arrow.core.right
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HasToShowPricingUseCase(
    private val getIsPersonalBookingUseCase: GetPersonalDalraTecUseCase,
    private val isAllowedPersonalBooking: Boolean = requireFeatures().isPersonalBookingEnabled,
    private val hasToHidePricing: Boolean = requireFeatures().isBookingPricingHidden,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(): Either<Failure, Boolean> = withContext(defaultDispatcher) {
        // Order matters: hidden pricing wins, giving false even when personal booking is enabled.
        when {
            hasToHidePricing -> false.right()
            // With personal booking disabled, prices show without querying the preference.
            isAllowedPersonalBooking.not() -> true.right()
            else -> getIsPersonalBookingUseCase.getPreferences().map { it }
        }
    }
}
