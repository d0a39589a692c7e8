/*
 * Captures ProjectInterceptor as a generic argument that survives erasure at runtime.
 */
package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import seat.code.galnotec.api.instrumentation.interceptor.ProjectInterceptor

class ModuleBindProjectInterceptorRef : TypeReference<ProjectInterceptor>()
