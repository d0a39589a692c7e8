package seat.code.galnotec.api.di

import Y6.f_2
import org.kodein.type.TypeReference as o_2

/**
 * Preserves Y6.f_2 as the generic argument recorded in this class.
 */
class ModuleSingletonSettingsRef : o_2<f_2>()
