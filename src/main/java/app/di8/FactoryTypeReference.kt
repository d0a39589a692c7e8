/*
 * Holds SelectPoiUseCase as its type argument, readable through superType for lookups.
 */
package app.di8

import app.domain.usecase.SelectPoiUseCase
import org.kodein.type.TypeReference

class FactoryTypeReference : TypeReference<SelectPoiUseCase>() {}
