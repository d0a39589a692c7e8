/*
 * Records SessionStorage in its generic supertype, which ClientProviderBinding reads for lookups.
 */
package app.di8

import app.offline.SessionStorage
import org.kodein.type.TypeReference

class ClientTypeReference : TypeReference<SessionStorage>() {}
