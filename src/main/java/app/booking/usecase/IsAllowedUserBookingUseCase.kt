/*
 * Decides whether the service in the current session may be booked, returning Right(Unit) to allow
 * it or a Left holding a PaymentStatus. invoke reads the session's current value and, according to
 * its requiresCredits and requiresPasses flags, checks the credit balance, the selected pass,
 * both, or neither. A failed balance lookup becomes Failed, while a failed pass lookup counts as
 * having no pass. All checks run on the injected dispatcher.
 */
package app.booking.usecase

import app.repository.credits.CreditsRepository
import app.repository.credits.PassesRepository
import arrow.core.Either
import auth.usecase.ObserveSessionUseCase
import domain.model.PaymentStatus
import domain.model.SelectedPass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsAllowedUserBookingUseCase(
    private val passRepository: PassesRepository,
    private val creditsRepository: CreditsRepository,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Yields null for no session value, a null id or a repository error alike, so callers cannot
     * tell these cases apart.
     */
    private suspend fun getSelectedPass(): SelectedPass? {
        val selectedService = selectedUserServiceStreamUseCase
            .observeSession()
            .value ?: return null

        val serviceId = selectedService.id ?: return null

        return when(val result = passRepository.getSelectedPass(serviceId)) {
            is Either.Right -> {
                result.value
            }
            is Either.Left -> null
        }
    }

    /**
     * Any balance error is collapsed to PaymentStatus.Failed, dropping the original cause.
     */
    private suspend fun getUserCredits(): Either<PaymentStatus.Failed, Double> {
        return when(val result = creditsRepository.getBalance()) {
            is Either.Right -> Either.Right(result.value.amount)
            is Either.Left -> Either.Left(PaymentStatus.Failed)
        }
    }

    suspend operator fun invoke(): Either<PaymentStatus, Unit> = withContext(defaultDispatcher) {
        val selectedService = selectedUserServiceStreamUseCase
            .observeSession()
            .value ?: return@withContext Either.Left(PaymentStatus.Completed)

        val shouldCheckCredits = selectedService.requiresCredits
        val shouldCheckPass = selectedService.requiresPasses

        if (shouldCheckCredits && shouldCheckPass) {
            // The balance is fetched before the pass, so a balance failure returns Failed without
            // any pass lookup.
            val balanceTotal = when (val result = getUserCredits()) {
                is Either.Right -> result.value
                is Either.Left -> return@withContext Either.Left(result.value)
            }

            val selectedPass = getSelectedPass()
            val userServiceCosts = selectedService.minRequiredCredits
            // Blocks only when both fail: balance 3.0 against minRequiredCredits 5.0 with no pass
            // gives Pending, while the same balance with a pass is allowed.
            if (balanceTotal < userServiceCosts && selectedPass == null) {
                return@withContext Either.Left(PaymentStatus.Pending)
            }
        } else if (shouldCheckPass && !shouldCheckCredits) {
            val selectedPass = getSelectedPass()
            // Pass-only services need a pass; without one the result is Cancelled.
            if (selectedPass == null) {
                return@withContext Either.Left(PaymentStatus.Cancelled)
            }
        }

        // For services that only require credits, no validation needed here

        return@withContext Either.Right(Unit)
    }
}
