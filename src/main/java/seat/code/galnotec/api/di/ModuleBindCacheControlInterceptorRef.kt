/*
 * Captures CacheControlInterceptor as a generic argument that Kodein can read at runtime.
 */
package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import seat.code.galnotec.api.instrumentation.interceptor.CacheControlInterceptor

class ModuleBindCacheControlInterceptorRef : TypeReference<CacheControlInterceptor>()
