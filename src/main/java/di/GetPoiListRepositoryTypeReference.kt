/*
 * Fixes PoiRepository as the generic argument, giving the same type as other PoiRepository
 * references.
 */
package di

import org.kodein.type.TypeReference
import app.repository.PoiRepository

class GetPoiListRepositoryTypeReference : TypeReference<PoiRepository>()
