package app.di8

import app.domain.usecase.AnonymousTokenUseCase
import org.kodein.type.TypeReference as o_2

/**
 * Pins AnonymousTokenUseCase as the type argument for lookups by exact type.
 */
class MapperTypeReference : o_2<AnonymousTokenUseCase>() {}
