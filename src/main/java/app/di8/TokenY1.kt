/*
 * Subclassing TypeReference keeps AnonymousTokenRepository readable at runtime through superType.
 */
package app.di8

import app.repository.AnonymousTokenRepository
import org.kodein.type.TypeReference

class TokenY1: TypeReference<AnonymousTokenRepository>()
