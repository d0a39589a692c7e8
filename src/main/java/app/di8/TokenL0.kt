/*
 * Subclassing TypeReference keeps VehicleCheck readable at runtime through superType.
 */
package app.di8

import app.store.VehicleCheck
import org.kodein.type.TypeReference

class TokenL0: TypeReference<VehicleCheck>()
