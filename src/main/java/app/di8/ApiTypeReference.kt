/*
 * Records VehicleRepository in its generic supertype for Kodein type-token lookups.
 */
package app.di8

import app.repository.VehicleRepository
import org.kodein.type.TypeReference

class ApiTypeReference : TypeReference<VehicleRepository>() {}
