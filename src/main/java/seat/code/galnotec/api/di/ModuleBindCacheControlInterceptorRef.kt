package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.interceptor.CacheControlInterceptor

/**
 * Type reference that preserves CacheControlInterceptor as its generic argument at runtime.
 */
class ModuleBindCacheControlInterceptorRef : o_2<CacheControlInterceptor>()
