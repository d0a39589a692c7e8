package seat.code.galnotec.api.di

import Og.a_2
import mh.o_2

/**
 * Carries Og.a_2, the second interceptor added to the authenticator's client.
 */
class TokenAuthenticatorInterceptorRef : o_2<a_2>()
