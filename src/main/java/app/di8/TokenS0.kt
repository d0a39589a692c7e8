/*
 * TypeReference subclass capturing app.repository VehicleRepository as its superType.
 */
package app.di8

import app.repository.VehicleRepository
import org.kodein.type.TypeReference

class TokenS0: TypeReference<VehicleRepository>()
