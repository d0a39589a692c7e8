/*
 * Carries the same CacheSyncRepository type argument as ServiceTypeReference does.
 */
package app.di8

import app.repository.CacheSyncRepository
import org.kodein.type.TypeReference

class ServiceTypeReference2 : TypeReference<CacheSyncRepository>() {}
