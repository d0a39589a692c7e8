package app.di8

import app.repository.StatusRepository
import org.kodein.type.TypeReference as o_2

/**
 * Same StatusRepository type as SettingsTypeReference, used by PreferenceProviderBinding.
 */
class PreferenceTypeReference : o_2<StatusRepository>() {}
