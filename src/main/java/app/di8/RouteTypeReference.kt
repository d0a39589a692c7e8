package app.di8

import app.domain.usecase.AnonymousTokenUseCase2
import org.kodein.type.TypeReference as o_2

/**
 * Pins AnonymousTokenUseCase2 as the type argument for lookups by exact type.
 */
class RouteTypeReference : o_2<AnonymousTokenUseCase2>() {}
