package app.di8

import app.domain.usecase.AnonymousTokenUseCase
import mh.o_2

/**
 * Pins AnonymousTokenUseCase as the type argument for lookups by exact type.
 */
class MapperTypeReference : o_2<AnonymousTokenUseCase>() {}
