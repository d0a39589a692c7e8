package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.interceptor.TokenAuthenticator

/**
 * Keeps TokenAuthenticator, which TokenAuthenticatorBinding constructs, as a runtime type
 * argument.
 */
class ModuleBindTokenAuthenticatorRef : o_2<TokenAuthenticator>()
