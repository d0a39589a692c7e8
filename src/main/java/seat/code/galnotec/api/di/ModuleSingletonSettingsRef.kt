/*
 * Subclassing TypeReference keeps f_2 as a generic argument readable at runtime.
 */
package seat.code.galnotec.api.di

import Y6.f_2
import org.kodein.type.TypeReference

class ModuleSingletonSettingsRef : TypeReference<f_2>()
