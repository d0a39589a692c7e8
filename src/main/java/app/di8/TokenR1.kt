/*
 * Subclassing TypeReference keeps app.store VehicleRepository readable through superType.
 */
package app.di8

import app.store.VehicleRepository
import org.kodein.type.TypeReference

class TokenR1: TypeReference<VehicleRepository>()
