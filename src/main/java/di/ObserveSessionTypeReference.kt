/*
 * Captures ObserveSessionUseCase as a generic argument, the type UserServiceAndPoisUseCaseBinding
 * also resolves.
 */
package di

import auth.usecase.ObserveSessionUseCase
import org.kodein.type.TypeReference

class ObserveSessionTypeReference : TypeReference<ObserveSessionUseCase>()
