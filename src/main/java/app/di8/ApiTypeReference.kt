package app.di8

import app.repository.VehicleRepository
import org.kodein.type.TypeReference as o_2

/**
 * Lookup type for the VehicleRepository that CompositeProviderBinding2 resolves.
 */
class ApiTypeReference : o_2<VehicleRepository>() {}
