/*
 * Saves a chosen pass under the id of the session currently held by the session stream, and does
 * nothing when that stream holds no session.
 */
package app.usecase

import app.payment.SelectedPass
import app.threading.runInBackground as runOnBackground
import auth.usecase.ObserveSessionUseCase
import checkout.data.repository.PassRepository

class SaveSelectedPassUseCase(
    private val repository: PassRepository,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
) {

    /**
     * Reads only the stream's current value, on a background context, and does not wait for a
     * session to appear.
     */
    private suspend fun getSelectedServiceId(): String? = runOnBackground {
        selectedUserServiceStreamUseCase.observeSession().value?.id
    }

    suspend fun execute(pass: SelectedPass) {
        // When the id is null the save is skipped, and execute returns normally, so the caller
        // cannot tell that nothing was stored.
        getSelectedServiceId()?.let { repository.savePass(it, pass) }
    }

}
