/*
 * clearSession only calls refreshUserServices and clears no selected-service or session state.
 */
package auth.usecase

import Ui.UserServiceRepository

class SessionInvalidator(
    private val repository: UserServiceRepository
) {

    fun clearSession() {
        repository.refreshUserServices()
    }
}
