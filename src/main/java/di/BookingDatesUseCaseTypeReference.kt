/*
 * Fixes BookingDatesUseCase as the generic argument, keeping it readable through superType.
 */
package di

import org.kodein.type.TypeReference
import app.domain.usecase.BookingDatesUseCase

class BookingDatesUseCaseTypeReference : TypeReference<BookingDatesUseCase>()
