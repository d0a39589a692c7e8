/*
 * Records AnonymousTokenUseCase2 in its generic supertype for type-token lookups.
 */
package app.di8

import app.domain.usecase.AnonymousTokenUseCase2
import org.kodein.type.TypeReference

class RouteTypeReference : TypeReference<AnonymousTokenUseCase2>() {}
