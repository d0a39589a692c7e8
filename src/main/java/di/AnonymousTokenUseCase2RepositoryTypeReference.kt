/*
 * Captures AnonymousTokenRepository as a generic argument that superType reads back after erasure.
 */
package di

import org.kodein.type.TypeReference
import app.repository.AnonymousTokenRepository

class AnonymousTokenUseCase2RepositoryTypeReference : TypeReference<AnonymousTokenRepository>()
