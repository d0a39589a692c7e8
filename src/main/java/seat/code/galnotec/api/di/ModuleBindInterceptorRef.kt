package seat.code.galnotec.api.di

import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.type.TypeReference

/**
 * Keeps HttpLoggingInterceptor; TokenAuthenticatorInterceptorRef carries the same type argument.
 */
class ModuleBindInterceptorRef : TypeReference<HttpLoggingInterceptor>()
