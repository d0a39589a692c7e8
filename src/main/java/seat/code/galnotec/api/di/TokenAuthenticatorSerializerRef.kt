package seat.code.galnotec.api.di

import Gc.q_2
import mh.o_2

/**
 * Carries q_2 through erasure; it is resolved as the fourth TokenAuthenticator argument.
 */
class TokenAuthenticatorSerializerRef : o_2<q_2>()
