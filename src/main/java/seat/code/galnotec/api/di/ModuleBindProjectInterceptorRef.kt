package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.interceptor.ProjectInterceptor

/**
 * Type reference that preserves ProjectInterceptor as its generic argument at runtime.
 */
class ModuleBindProjectInterceptorRef : o_2<ProjectInterceptor>()
