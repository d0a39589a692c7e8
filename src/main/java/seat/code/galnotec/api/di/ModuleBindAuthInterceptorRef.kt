package seat.code.galnotec.api.di

import mh.o_2
import seat.code.galnotec.api.instrumentation.interceptor.AuthInterceptor

/**
 * Keeps AuthInterceptor, the type AuthInterceptorBinding returns, available after erasure.
 */
class ModuleBindAuthInterceptorRef : o_2<AuthInterceptor>()
