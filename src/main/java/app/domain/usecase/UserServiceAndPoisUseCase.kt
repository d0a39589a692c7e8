/*
 * Holds a session observer and a GetPoisUseCase, both passed in at construction.
 */
package app.domain.usecase

import auth.usecase.ObserveSessionUseCase

class UserServiceAndPoisUseCase(
    private val userServiceStreamUseCase: ObserveSessionUseCase,
    private val getPoisUseCase: GetPoisUseCase
)
