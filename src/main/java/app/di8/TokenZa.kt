/*
 * Subclassing TypeReference keeps PoiRepository readable at runtime through superType.
 */
package app.di8

import app.repository.PoiRepository
import org.kodein.type.TypeReference

class TokenZa: TypeReference<PoiRepository>()
