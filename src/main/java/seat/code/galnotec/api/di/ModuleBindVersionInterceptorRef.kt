package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.interceptor.VersionInterceptor

/**
 * Keeps VersionInterceptor, the type VersionInterceptorBinding returns, available after erasure.
 */
class ModuleBindVersionInterceptorRef : o_2<VersionInterceptor>()
