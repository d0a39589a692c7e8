package app.di8

import app.domain.usecase.BarrierFreeDalraTecUseCase2
import org.kodein.type.TypeReference

/**
 * Carries BarrierFreeDalraTecUseCase2 as a runtime type through the inherited superType.
 */
class TokenN1: TypeReference<BarrierFreeDalraTecUseCase2>()
