package seat.code.galnotec.api.di

import Gc.q_2
import mh.o_2

/**
 * Has the same type argument as ModuleBindSerializer1Ref but is kept as a separate class.
 */
class ModuleBindSerializer2Ref : o_2<q_2>()
