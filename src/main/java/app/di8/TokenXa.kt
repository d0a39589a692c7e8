/*
 * TypeReference subclass capturing ObserveMainStateUseCase as its runtime superType.
 */
package app.di8

import app.domain.usecase.ObserveMainStateUseCase
import org.kodein.type.TypeReference

class TokenXa: TypeReference<ObserveMainStateUseCase>()
