/*
 * TypeReference subclass capturing GetMainStateUseCase as its runtime superType.
 */
package app.di8

import app.domain.usecase.GetMainStateUseCase
import org.kodein.type.TypeReference

class TokenWa: TypeReference<GetMainStateUseCase>()
