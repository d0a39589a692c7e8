package seat.code.galnotec.api.di

import mh.o_2
import yg.z_2

/**
 * Type reference for z_2, whose builder TokenAuthenticatorBinding also uses.
 */
class ModuleBindHttpClientRef : o_2<z_2>()
