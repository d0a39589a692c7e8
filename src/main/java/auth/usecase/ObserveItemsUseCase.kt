/*
 * Passes the repository's user-service StateFlow straight to callers, including its nullable list
 * values.
 */
package auth.usecase

import Ui.UserServiceRepository
import app.model.UserService
import kotlinx.coroutines.flow.StateFlow

class ObserveItemsUseCase(
    private val repository: UserServiceRepository
) {
    fun observeItems(): StateFlow<List<UserService>?> =
        repository.getUserServices()
}
