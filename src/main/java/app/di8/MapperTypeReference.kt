/*
 * Records AnonymousTokenUseCase in its generic supertype for Kodein type-token lookups.
 */
package app.di8

import app.domain.usecase.AnonymousTokenUseCase
import org.kodein.type.TypeReference

class MapperTypeReference : TypeReference<AnonymousTokenUseCase>() {}
