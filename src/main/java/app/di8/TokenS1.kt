/*
 * Subclassing TypeReference keeps PoisRepository readable at runtime through superType.
 */
package app.di8

import app.store.PoisRepository
import org.kodein.type.TypeReference

class TokenS1: TypeReference<PoisRepository>()
