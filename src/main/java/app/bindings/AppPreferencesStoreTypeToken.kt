package app.bindings

import app.offline.AppPreferencesStore
import mh.TypeReference

/**
 * Subclassed so AppPreferencesStore survives erasure as the superclass type argument.
 */
class AppPreferencesStoreTypeToken : TypeReference<AppPreferencesStore>()
