package seat.code.galnotec.api.di

import mh.o_2
import yg.c_2

/**
 * Type reference that keeps yg.c_2 as its generic argument at runtime.
 */
class ModuleBindHttpCallFactoryRef : o_2<c_2>()
