package app.di20

import auth.usecase.SignOutAndInvalidateUserSessionUseCase

/**
 * Separate key from SignOutUseCase, so the two bindings never collide.
 */
class SignOutAndInvalidateUserSessionUseCaseToken : mh.o_2<SignOutAndInvalidateUserSessionUseCase>()
