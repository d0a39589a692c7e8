/*
 * Passes a user service id to the repository's selectUserService and returns its Result, with
 * Status on failure, unchanged.
 */
package auth.usecase

import result.Result2 as Result
import app.screen2.Status2 as Status
import Ui.UserServiceRepository

class GetServiceUseCase(
    private val repository: UserServiceRepository
) {
    fun getService(userServiceId: String): Result<Status, Unit> {
        return repository.selectUserService(userServiceId)
    }
}
