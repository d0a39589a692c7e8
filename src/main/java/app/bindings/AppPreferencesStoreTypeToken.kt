/*
 * Captures AppPreferencesStore at runtime; serviceCompositeBinding reads its superType to look it
 * up.
 */
package app.bindings

import app.offline.AppPreferencesStore
import org.kodein.type.TypeReference

class AppPreferencesStoreTypeToken : TypeReference<AppPreferencesStore>()
