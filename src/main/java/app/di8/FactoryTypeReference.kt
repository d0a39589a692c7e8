package app.di8

import app.domain.usecase.SelectPoiUseCase
import org.kodein.type.TypeReference as o_2

/**
 * Pins the type argument to SelectPoiUseCase for lookups by exact type.
 */
class FactoryTypeReference : o_2<SelectPoiUseCase>() {}
