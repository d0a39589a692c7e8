/*
 * Records OfflineStorage, the dependency StateSingletonBinding resolves, as type argument.
 */
package app.di8

import app.offline.OfflineStorage
import org.kodein.type.TypeReference

class RepositoryTypeReference3 : TypeReference<OfflineStorage>() {}
