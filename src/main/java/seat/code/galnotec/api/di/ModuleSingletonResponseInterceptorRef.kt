/*
 * Captures ResponseInterceptor as a generic argument so Kodein can read it at runtime.
 */
package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import seat.code.galnotec.api.instrumentation.interceptor.ResponseInterceptor

class ModuleSingletonResponseInterceptorRef : TypeReference<ResponseInterceptor>()
