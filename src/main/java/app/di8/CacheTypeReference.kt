/*
 * Records SessionStorage in its generic supertype, which CacheProviderBinding reads for lookups.
 */
package app.di8

import app.offline.SessionStorage
import org.kodein.type.TypeReference

class CacheTypeReference : TypeReference<SessionStorage>() {}
