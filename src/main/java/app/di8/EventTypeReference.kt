package app.di8

import app.offline.AppPreferencesStore
import mh.o_2

/**
 * Lookup type for the AppPreferencesStore that EventProviderBinding resolves.
 */
class EventTypeReference : o_2<AppPreferencesStore>() {}
