/*
 * Records CacheSyncRepository in its generic supertype for Kodein type-token lookups.
 */
package app.di8

import app.repository.CacheSyncRepository
import org.kodein.type.TypeReference

class ServiceTypeReference : TypeReference<CacheSyncRepository>() {}
