package app.di8

import app.offline.OfflineStorage
import org.kodein.type.TypeReference as o_2

/**
 * Lookup type for the OfflineStorage that StateSingletonBinding resolves.
 */
class RepositoryTypeReference3 : o_2<OfflineStorage>() {}
