package app.di8

import app.repository.StatusRepository
import org.kodein.type.TypeReference as o_2

/**
 * Lookup type for StatusRepository in SettingsProviderBinding; PreferenceTypeReference holds the
 * same type.
 */
class SettingsTypeReference : o_2<StatusRepository>() {}
