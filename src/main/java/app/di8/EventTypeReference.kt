package app.di8

import app.offline.AppPreferencesStore
import org.kodein.type.TypeReference as o_2

/**
 * Lookup type for the AppPreferencesStore that EventProviderBinding resolves.
 */
class EventTypeReference : o_2<AppPreferencesStore>() {}
