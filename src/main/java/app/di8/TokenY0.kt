/*
 * TypeReference subclass capturing UpdateBookingStateUseCase as its runtime superType.
 */
package app.di8

import app.domain.usecase.UpdateBookingStateUseCase
import org.kodein.type.TypeReference

class TokenY0: TypeReference<UpdateBookingStateUseCase>()
