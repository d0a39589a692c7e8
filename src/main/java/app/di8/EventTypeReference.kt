/*
 * Records AppPreferencesStore, the supertype EventProviderBinding builds its lookup token from.
 */
package app.di8

import app.offline.AppPreferencesStore
import org.kodein.type.TypeReference

class EventTypeReference : TypeReference<AppPreferencesStore>() {}
