package app.di8

import app.repository.CacheSyncRepository
import org.kodein.type.TypeReference as o_2

/**
 * Lookup type for CacheSyncRepository in ServiceProviderBinding2; ServiceTypeReference2 carries
 * the same type.
 */
class ServiceTypeReference : o_2<CacheSyncRepository>() {}
