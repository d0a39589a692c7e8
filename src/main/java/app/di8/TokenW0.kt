/*
 * TypeReference subclass capturing ObserveVehicleStateUseCase as its runtime superType.
 */
package app.di8

import app.domain.usecase.ObserveVehicleStateUseCase
import org.kodein.type.TypeReference

class TokenW0: TypeReference<ObserveVehicleStateUseCase>()
