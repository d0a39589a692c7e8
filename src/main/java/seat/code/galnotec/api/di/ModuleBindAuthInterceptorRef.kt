package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.interceptor.AuthInterceptor

/**
 * Keeps AuthInterceptor, the type AuthInterceptorBinding returns, available after erasure.
 */
class ModuleBindAuthInterceptorRef : o_2<AuthInterceptor>()
