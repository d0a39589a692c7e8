/*
 * Holds an auth repository and a session-invalidation use case, with no methods.
 */
package auth.usecase

import Ui.AuthRepository3

class BoAuthSessionCoordinator(
    private val boAuthRepository: AuthRepository3,
    private val invalidateUserSessionUseCase: InvalidateUserSessionUseCase,
)
