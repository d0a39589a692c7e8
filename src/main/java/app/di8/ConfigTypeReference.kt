package app.di8

import app.domain.usecase.PoiStateFlowUseCase
import org.kodein.type.TypeReference as o_2

/**
 * Pins PoiStateFlowUseCase as the type argument for lookups by exact type.
 */
class ConfigTypeReference : o_2<PoiStateFlowUseCase>() {}
