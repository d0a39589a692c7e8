/*
 * Subclassing TypeReference keeps a_2 from network.interceptor readable at runtime.
 */
package seat.code.galnotec.api.di

import network.interceptor.a_2
import org.kodein.type.TypeReference

class ModuleSingletonPluginInterceptorRef : TypeReference<a_2>()
