package seat.code.galnotec.api.di

import okhttp3.logging.HttpLoggingInterceptor as a_2
import org.kodein.type.TypeReference

/**
 * Keeps Og.a_2; TokenAuthenticatorInterceptorRef carries the same type argument.
 */
class ModuleBindInterceptorRef : TypeReference<a_2>()
