package app.di8

import app.domain.usecase.GetPoiListUseCase
import org.kodein.type.TypeReference as o_2

/**
 * Carries GetPoiListUseCase as its type argument for lookup by exact type.
 */
class StorageTypeReference : o_2<GetPoiListUseCase>() {}
