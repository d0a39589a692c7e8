package seat.code.galnotec.api.di

import Gc.q_2
import mh.o_2

/**
 * Has the same q_2 type argument as ModuleBindSerializer2Ref; only the class differs.
 */
class ModuleBindSerializer1Ref : o_2<q_2>()
