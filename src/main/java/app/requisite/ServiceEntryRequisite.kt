/*
 * Decides this requisite from the current session value and a three-step state. The state advances
 * on every call. The result passes if the session does not report outside or the state has reached
 * INSIDE. As a result, only the first call can return false.
 */
package app.requisite

import app.deeplink.startRequisitesQuery
import auth.usecase.ObserveSessionUseCase

class ServiceEntryRequisite(private val selectedUserServiceStreamUseCase: ObserveSessionUseCase) : app.requisite.Requisite {

    private var state: app.requisite.ServiceEntryRequisite.State = app.requisite.ServiceEntryRequisite.State.IDLE

    private enum class State { IDLE, ENTERING, INSIDE }

    override val query: (String) -> deeplink.DeepLinkRequest
        get() = { cid -> startRequisitesQuery(cid) }

    /**
     * A missing session value counts as outside. Otherwise the result of hasTorreTixBeforeBooking
     * is used.
     */
    private val isOutsideServiceArea: Boolean
        get() =
            selectedUserServiceStreamUseCase.observeSession().value
                ?.hasTorreTixBeforeBooking()
                ?: true

    override suspend fun isAccomplished(): Boolean {
        // Must run before the return check; on the first call the state becomes only ENTERING.
        advanceState()

        return !isOutsideServiceArea || state == app.requisite.ServiceEntryRequisite.State.INSIDE
    }

    // From the second check on the state stays INSIDE.
    private fun advanceState() {
        state = when (state) {
            app.requisite.ServiceEntryRequisite.State.IDLE -> app.requisite.ServiceEntryRequisite.State.ENTERING
            app.requisite.ServiceEntryRequisite.State.ENTERING, app.requisite.ServiceEntryRequisite.State.INSIDE -> app.requisite.ServiceEntryRequisite.State.INSIDE
        }
    }
}
