package app.di8

import app.offline.SessionStorage
import mh.o_2

/**
 * Same SessionStorage type as ClientTypeReference, used by CacheProviderBinding.
 */
class CacheTypeReference : o_2<SessionStorage>() {}
