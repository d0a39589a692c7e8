/*
 * Extends TypeReference so SignOutUseCase is available to Kodein as a type token.
 */
package app.di20

import auth.usecase.SignOutUseCase

class SignOutUseCaseToken : org.kodein.type.TypeReference<SignOutUseCase>()
