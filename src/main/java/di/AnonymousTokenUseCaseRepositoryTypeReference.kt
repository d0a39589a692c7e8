/*
 * Captures AnonymousTokenRepository as a generic argument that superType exposes for token lookup.
 */
package di

import org.kodein.type.TypeReference
import app.repository.AnonymousTokenRepository

class AnonymousTokenUseCaseRepositoryTypeReference : TypeReference<AnonymousTokenRepository>()
