package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.interceptor.OfflineInterceptor

/**
 * Type reference that preserves OfflineInterceptor as its generic argument at runtime.
 */
class ModuleBindOfflineInterceptorRef : o_2<OfflineInterceptor>()
