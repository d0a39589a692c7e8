/*
 * Captures PoiRepository, the type PoiStateFlowUseCaseBinding resolves, as a readable generic
 * argument.
 */
package di

import org.kodein.type.TypeReference
import app.repository.PoiRepository

class PoiStateFlowRepositoryTypeReference : TypeReference<PoiRepository>()
