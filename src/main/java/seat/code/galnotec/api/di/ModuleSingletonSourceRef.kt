package seat.code.galnotec.api.di

import U6.a_2
import org.kodein.type.TypeReference as o_2

/**
 * Preserves U6.a_2 as the generic argument recorded in this class.
 */
class ModuleSingletonSourceRef : o_2<a_2>()
