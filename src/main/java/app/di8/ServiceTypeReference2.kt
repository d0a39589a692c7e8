package app.di8

import app.repository.CacheSyncRepository
import org.kodein.type.TypeReference as o_2

/**
 * Same CacheSyncRepository type as ServiceTypeReference, used by ManagerProviderBinding.
 */
class ServiceTypeReference2 : o_2<CacheSyncRepository>() {}
