/*
 * Records StatusRepository in its generic supertype, as SettingsTypeReference also does.
 */
package app.di8

import app.repository.StatusRepository
import org.kodein.type.TypeReference

class PreferenceTypeReference : TypeReference<StatusRepository>() {}
