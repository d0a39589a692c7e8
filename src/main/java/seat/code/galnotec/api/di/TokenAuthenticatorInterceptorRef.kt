package seat.code.galnotec.api.di

import okhttp3.logging.HttpLoggingInterceptor as a_2
import org.kodein.type.TypeReference

/**
 * Carries Og.a_2, the second interceptor added to the authenticator's client.
 */
class TokenAuthenticatorInterceptorRef : TypeReference<a_2>()
