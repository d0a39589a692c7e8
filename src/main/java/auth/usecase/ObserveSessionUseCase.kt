/*
 * Returns the repository's selected-user-service StateFlow as is; its current value may be null.
 */
package auth.usecase

import kotlinx.coroutines.flow.StateFlow
import app.model.UserService
import Ui.UserServiceRepository

class ObserveSessionUseCase(
    private val repository: UserServiceRepository
) {
    fun observeSession(): StateFlow<UserService?> = repository.getSelectedUserService()
}
