/*
 * Checks IsAllowedUserBookingUseCase against in-memory repositories. Each call to useCase builds a
 * fresh use case over one service, a fixed credits balance or none, and a selected pass or none.
 * The test invokes it once and compares the Either it returns. The service builder fixes the
 * minimum required credits at 5.0, so the balances 3.0 and 5.0 sit on either side of that
 * threshold.
 */
package app.booking.usecase

import Ui.UserServiceRepository
import app.model.BookingMode
import app.model.ServiceCategory
import app.model.TripType
import app.model.UserService
import app.model.VehicleRentalMode
import app.repository.credits.CreditsRepository
import app.repository.credits.PassesRepository
import app.screen2.Status2
import arrow.core.Either
import auth.usecase.ObserveSessionUseCase
import domain.model.ChargeState
import domain.model.CreditsBalance
import domain.model.PaymentStatus
import domain.model.SelectedPass
import domain.model.Selection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

/**
 * The rule a booking starts behind: a service that asks for credits and passes lets the user book
 * with enough balance or a selected pass, a pass-only service needs the pass, and a balance that
 * can't be read blocks the booking.
 */
class IsAllowedUserBookingUseCaseTest {

    /**
     * Only the two requirement flags vary. minRequiredCredits is always 5.0, and every
     * reservation-time limit is zero.
     */
    private fun service(credits: Boolean, passes: Boolean) = UserService(
        id = "s1", name = "Service", timingType = BookingMode.REALTIME, modality = ServiceCategory.SHARING,
        beldeLinSelectionTypes = emptyList(), serviceType = VehicleRentalMode.FREE_FLOATING, tripTopology = TripType.ONE_WAY,
        minReservationTimeInAdvance = 0, maxReservationTimeInAdvance = 0, maxReservationDuration = 0,
        requirements = UserService.Requirements(requiresPasses = passes, requiresCredits = credits, minRequiredCredits = 5.0),
        torreTix = null
    )

    /**
     * A null balance makes getBalance return Left(Selection.None), and a null pass makes
     * getSelectedPass return Left(ChargeState.Unplugged). These nulls are how the tests model an
     * unreadable balance and an unselected pass.
     */
    private fun useCase(service: UserService, balance: Double?, pass: SelectedPass?): IsAllowedUserBookingUseCase {
        // Both flows hold only the given service, and selecting, refreshing and clearing do
        // nothing. The session use case therefore always sees this one service.
        val services = object : UserServiceRepository {
            override fun getSelectedUserService(): StateFlow<UserService?> = MutableStateFlow(service)
            override fun getUserServices(): StateFlow<List<UserService>> = MutableStateFlow(listOf(service))
            override fun selectUserService(userServiceId: String): Result2<Status2, Unit> = Result2.Success(Unit)
            override fun refreshUserServices() = Unit
            override fun clearSelectedUserService() = Unit
        }
        val credits = object : CreditsRepository {
            override suspend fun getBalance(): Either<Selection, CreditsBalance> =
                balance?.let { Either.Right(CreditsBalance(it)) } ?: Either.Left(Selection.None)
        }
        val passes = object : PassesRepository {
            override suspend fun getSelectedPass(serviceId: String): Either<ChargeState, SelectedPass> =
                pass?.let { Either.Right(it) } ?: Either.Left(ChargeState.Unplugged)
        }
        // Dispatchers.Unconfined is passed as the use case's dispatcher, so any work it switches
        // to stays on the runBlocking caller's thread.
        return IsAllowedUserBookingUseCase(passes, credits, ObserveSessionUseCase(services), Dispatchers.Unconfined)
    }

    @Test
    fun creditsAndPassesServiceNeedsBalanceOrPass() = runBlocking {
        val both = service(credits = true, passes = true)
        // 3.0 is below the 5.0 minimum and no pass is selected, so the booking is refused with
        // Pending.
        assertEquals(Either.Left(PaymentStatus.Pending), useCase(both, balance = 3.0, pass = null)())
        // The same 3.0 shortfall is allowed once a pass is selected.
        assertEquals(Either.Right(Unit), useCase(both, balance = 3.0, pass = SelectedPass("p1", "Day pass"))())
        // 5.0 equals the minimum and is allowed, so the threshold is inclusive.
        assertEquals(Either.Right(Unit), useCase(both, balance = 5.0, pass = null)())
        // An unreadable balance gives Failed even though a pass is selected, so the failed read
        // outweighs the pass.
        assertEquals(Either.Left(PaymentStatus.Failed), useCase(both, balance = null, pass = SelectedPass("p1", "Day pass"))())
    }

    @Test
    fun passOnlyServiceNeedsPass() = runBlocking {
        val passOnly = service(credits = false, passes = true)
        // A pass-only service disregards even a balance of 100.0. Without a pass the result is
        // Cancelled.
        assertEquals(Either.Left(PaymentStatus.Cancelled), useCase(passOnly, balance = 100.0, pass = null)())
        // A null balance does not block a pass-only service when a pass is selected.
        assertEquals(Either.Right(Unit), useCase(passOnly, balance = null, pass = SelectedPass("p1", "Day pass"))())
    }
}
