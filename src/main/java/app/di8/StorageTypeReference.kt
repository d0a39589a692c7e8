/*
 * Records GetPoiListUseCase in its generic supertype for Kodein type-token lookups.
 */
package app.di8

import app.domain.usecase.GetPoiListUseCase
import org.kodein.type.TypeReference

class StorageTypeReference : TypeReference<GetPoiListUseCase>() {}
