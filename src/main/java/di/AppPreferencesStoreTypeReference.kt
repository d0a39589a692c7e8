/*
 * Holds AppPreferencesStore as a fixed generic argument that superType can read.
 */
package di

import app.offline.AppPreferencesStore
import org.kodein.type.TypeReference

class AppPreferencesStoreTypeReference : TypeReference<AppPreferencesStore>()
