/*
 * Captures PoiRepository as the generic argument that superType reads, whatever the class name
 * says.
 */
package di

import org.kodein.type.TypeReference
import app.repository.PoiRepository

class ClearPersistedAppDataRepositoryTypeReference : TypeReference<PoiRepository>()
