package seat.code.galnotec.api.di

import okhttp3.logging.HttpLoggingInterceptor as a_2
import org.kodein.type.TypeReference as o_2

/**
 * Keeps Og.a_2; TokenAuthenticatorInterceptorRef carries the same type argument.
 */
class ModuleBindInterceptorRef : o_2<a_2>()
