package seat.code.galnotec.api.di

import network.interceptor.a_2
import org.kodein.type.TypeReference as o_2

/**
 * Preserves network.interceptor.a_2 as the generic argument recorded here.
 */
class ModuleSingletonPluginInterceptorRef : o_2<a_2>()
