package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.interceptor.JsonApiInterceptor

/**
 * Carries JsonApiInterceptor, the first interceptor added to the authenticator's client.
 */
class TokenAuthenticatorJsonApiInterceptorRef : o_2<JsonApiInterceptor>()
