package app.di8

import app.offline.SessionStorage
import org.kodein.type.TypeReference as o_2

/**
 * Lookup type for the SessionStorage that ClientProviderBinding resolves.
 */
class ClientTypeReference : o_2<SessionStorage>() {}
