package app.di8

import app.domain.usecase.BarrierFreeDalraTecUseCase
import org.kodein.type.TypeReference

/**
 * Carries BarrierFreeDalraTecUseCase as a runtime type through the inherited superType.
 */
class TokenO1: TypeReference<BarrierFreeDalraTecUseCase>()
