/*
 * Records StatusRepository, matching PreferenceTypeReference, in its generic supertype.
 */
package app.di8

import app.repository.StatusRepository
import org.kodein.type.TypeReference

class SettingsTypeReference : TypeReference<StatusRepository>() {}
