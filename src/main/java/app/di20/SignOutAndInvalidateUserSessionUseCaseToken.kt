/*
 * Type token capturing SignOutAndInvalidateUserSessionUseCase in its TypeReference superclass
 * signature.
 */
package app.di20

import auth.usecase.SignOutAndInvalidateUserSessionUseCase

class SignOutAndInvalidateUserSessionUseCaseToken : org.kodein.type.TypeReference<SignOutAndInvalidateUserSessionUseCase>()
