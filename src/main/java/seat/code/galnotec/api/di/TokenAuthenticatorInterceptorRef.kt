package seat.code.galnotec.api.di

import okhttp3.logging.HttpLoggingInterceptor as a_2
import org.kodein.type.TypeReference as o_2

/**
 * Carries Og.a_2, the second interceptor added to the authenticator's client.
 */
class TokenAuthenticatorInterceptorRef : o_2<a_2>()
