/*
 * Records SsoLoginUseCase in its TypeReference supertype, giving Kodein a type token.
 */
package app.di20

import auth.usecase.SsoLoginUseCase

class SsoLoginUseCaseToken : org.kodein.type.TypeReference<SsoLoginUseCase>()
