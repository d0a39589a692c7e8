/*
 * Holds the generic type NotifyChangeUseCase as a Kodein type reference.
 */
package app.di8

import app.domain.usecase.NotifyChangeUseCase
import org.kodein.type.TypeReference

class TypeTokenHolder : TypeReference<NotifyChangeUseCase>()
