package seat.code.galnotec.api.di

import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.type.TypeReference

/**
 * Carries HttpLoggingInterceptor, the second interceptor added to the authenticator's client.
 */
class TokenAuthenticatorInterceptorRef : TypeReference<HttpLoggingInterceptor>()
