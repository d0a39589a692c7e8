/*
 * Captures GetPoisUseCase, the second dependency of UserServiceAndPoisUseCaseBinding, as a generic
 * argument.
 */
package di

import org.kodein.type.TypeReference
import app.domain.usecase.GetPoisUseCase

class UserServicePoisTypeReference : TypeReference<GetPoisUseCase>()
