/*
 * Kodein type token for ExitsAnyRequestedKycProcessUseCase; subclassing TypeReference keeps the
 * full generic type available at runtime.
 */
package app.di20

import auth.usecase.ExitsAnyRequestedKycProcessUseCase
import org.kodein.type.TypeReference

class AuthBindingTokenS0 :
    TypeReference<ExitsAnyRequestedKycProcessUseCase>()
