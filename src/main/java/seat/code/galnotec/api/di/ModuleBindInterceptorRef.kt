package seat.code.galnotec.api.di

import Og.a_2
import mh.o_2

/**
 * Keeps Og.a_2; TokenAuthenticatorInterceptorRef carries the same type argument.
 */
class ModuleBindInterceptorRef : o_2<a_2>()
