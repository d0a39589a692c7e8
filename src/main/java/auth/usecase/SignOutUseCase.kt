/*
 * Delegates sign-out to the auth repository's logout, returning its Result2 unchanged and without
 * suspending.
 */
package auth.usecase

import Ui.AuthRepository2
import app.screen2.Mode
import result.Result2

class SignOutUseCase(
    private val authRepository: AuthRepository2
) {
    fun signOut(): Result2<Mode, Unit> {
        return authRepository.logout()
    }
}
