/*
 * Attaches BookingStartRequisitesComposerPresenter to a view that records its calls, then checks
 * which calls follow changes to one RequisiteState. The stream, save and delete use cases all wrap
 * that same state object, so the presenter's subscription sees each save or delete. Both coroutine
 * contexts are Unconfined, so each reaction runs before the call returns, and the recorded list
 * can be checked straight after.
 */
package booking.requisites

import Ui.UserServiceRepository
import app.booking.requisite.RequisiteState
import app.model.UserService
import app.screen2.Status2
import app.threading.UseCaseFactory
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.ObserveSessionUseCase
import booking.requisites.presentation.BaseBookingRequisitesComposerPresenter
import booking.requisites.presentation.BookingStartRequisitesComposerPresenter
import deeplink.DeepLinkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import requisites.Requisite
import result.Result2

/** Booking start requisites: the screen follows the trip requisites that are stored. */
class RequisitesPresenterTest {

    /**
     * Each view callback adds its name here. The test clears the list between steps, so each
     * assertion sees only one step's calls.
     */
    private val calls = mutableListOf<String>()

    private val view = object : BaseBookingRequisitesComposerPresenter.RequisitesView {
        override val state: StateFlow<LifecycleOwnerContract.LifecycleState> =
            MutableStateFlow(LifecycleOwnerContract.LifecycleState.EMPTY)
        override val destroyViewCallbacks: MutableList<() -> Unit> = mutableListOf()
        override fun showRequisitesCompleted() { calls += "completed" }
        override fun showMissingRequisites() { calls += "missing" }
        override fun sendCommand(command: (String) -> DeepLinkRequest) { calls += "command" }
        override fun close() { calls += "close" }
        override fun dismiss() { calls += "dismiss" }
        override fun showBeforeTorreTixPrompt() { calls += "prompt" }
        override fun showRequisitesSetup() { calls += "setup" }
        override fun showEndTorreTixPrompt() { calls += "endPrompt" }
    }

    /**
     * A repository with no selected service and no services, so the suspended-service check finds
     * nothing.
     */
    private val noService = object : UserServiceRepository {
        override fun getSelectedUserService(): StateFlow<UserService?> = MutableStateFlow(null)
        override fun getUserServices(): StateFlow<List<UserService>> = MutableStateFlow(emptyList())
        override fun selectUserService(userServiceId: String): Result2<Status2, Unit> = Result2.Success(Unit)
        override fun refreshUserServices() {}
        override fun clearSelectedUserService() {}
    }

    @Before
    fun setUp() {
        // Unconfined contexts run the use cases on the test thread, so there is no dispatcher left
        // to drain.
        UseCaseFactory.setMainContext(Dispatchers.Unconfined)
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
    }

    @Test
    fun startRequisitesFollowTheStoredRequisites() {
        val state = RequisiteState()
        val presenter = BookingStartRequisitesComposerPresenter(
            GetBookingRequisitesStateStreamUseCase(state),
            HasSuspendedServiceUseCase(ObserveSessionUseCase(noService)),
        )

        // The calls made on attach are compared sorted, so the check holds whatever order they
        // arrive in.
        presenter.attach(view, true)
        // No suspended service: no damage prompt; nothing required yet.
        assertEquals(listOf("completed", "setup"), calls.sorted())

        calls.clear()
        // A stored TorreTixSent makes the screen show missing requisites, and deleting it brings
        // back completed.
        SaveRequisiteUseCase(state).save(Requisite.TorreTixSent)
        assertEquals(listOf("missing"), calls)

        calls.clear()
        DeleteRequisiteUseCase(state).delete(Requisite.TorreTixSent)
        assertEquals(listOf("completed"), calls)

        calls.clear()
        // This list is compared unsorted, so dismiss before close is part of the check.
        presenter.finishRequisites()
        assertEquals(listOf("dismiss", "close"), calls)
    }
}
