package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.interceptor.TenantInterceptor

/**
 * Type reference that preserves TenantInterceptor as its generic argument at runtime.
 */
class ModuleBindTenantInterceptorRef : o_2<TenantInterceptor>()
