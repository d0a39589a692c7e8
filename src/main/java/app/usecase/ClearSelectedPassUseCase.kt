/*
 * Deletes the stored pass for the service id of the current session, reading that session once in
 * the background.
 */
package app.usecase

import app.threading.runInBackground
import auth.usecase.ObserveSessionUseCase
import checkout.data.repository.PassRepository

class ClearSelectedPassUseCase(
    private val repository: PassRepository,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
) {
    suspend fun execute() {
        val serviceId = getSelectedServiceId()

        // With no session or no id, nothing is deleted and the call simply returns.
        serviceId?.let { repository.deletePass(serviceId) }
    }

    private suspend fun getSelectedServiceId(): String? = runInBackground {
        selectedUserServiceStreamUseCase
            .observeSession()
            .value
            ?.id
    }
}
