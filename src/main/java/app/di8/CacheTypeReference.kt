package app.di8

import app.offline.SessionStorage
import org.kodein.type.TypeReference as o_2

/**
 * Same SessionStorage type as ClientTypeReference, used by CacheProviderBinding.
 */
class CacheTypeReference : o_2<SessionStorage>() {}
