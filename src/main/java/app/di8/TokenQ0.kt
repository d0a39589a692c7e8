/*
 * TypeReference subclass capturing CacheSyncRepository as its runtime superType.
 */
package app.di8

import app.repository.CacheSyncRepository
import org.kodein.type.TypeReference

class TokenQ0: TypeReference<CacheSyncRepository>()
