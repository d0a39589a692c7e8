package app.di8

import app.domain.usecase.GetPoiListUseCase
import mh.o_2

/**
 * Carries GetPoiListUseCase as its type argument for lookup by exact type.
 */
class StorageTypeReference : o_2<GetPoiListUseCase>() {}
