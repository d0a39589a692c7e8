package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.interceptor.JsonApiInterceptor

/**
 * Has the same type argument as TokenAuthenticatorJsonApiInterceptorRef in a distinct class.
 */
class ModuleBindJsonApiInterceptorRef : o_2<JsonApiInterceptor>()
