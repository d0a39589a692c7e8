/*
 * Fixes AnonymousTokenRepository, the second dependency of ResetPersistedAppDataUseCaseBinding, as
 * a generic argument.
 */
package di

import org.kodein.type.TypeReference
import app.repository.AnonymousTokenRepository

class ResetAnonymousTokenRepositoryTypeReference : TypeReference<AnonymousTokenRepository>()
