package seat.code.galnotec.api.di

import app.offline.c_2
import org.kodein.type.TypeReference as o_2

/**
 * Type reference for the c_2 passed first to TokenAuthenticator.
 */
class TokenAuthenticatorSessionStorageRef : o_2<c_2>()
