/*
 * Subclassing TypeReference keeps VehicleOptionsRepository readable at runtime through superType.
 */
package app.di8

import app.repository.VehicleOptionsRepository
import org.kodein.type.TypeReference

class TokenWb: TypeReference<VehicleOptionsRepository>()
