/*
 * Records PoiStateFlowUseCase in its generic supertype for Kodein type-token lookups.
 */
package app.di8

import app.domain.usecase.PoiStateFlowUseCase
import org.kodein.type.TypeReference

class ConfigTypeReference : TypeReference<PoiStateFlowUseCase>() {}
