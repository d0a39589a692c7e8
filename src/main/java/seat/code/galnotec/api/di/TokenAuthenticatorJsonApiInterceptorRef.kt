/*
 * Carries JsonApiInterceptor through erasure; it is the first interceptor on the authenticator's
 * client.
 */
package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import seat.code.galnotec.api.instrumentation.interceptor.JsonApiInterceptor

class TokenAuthenticatorJsonApiInterceptorRef : TypeReference<JsonApiInterceptor>()
