package seat.code.galnotec.api.di

import app.offline.b_2
import org.kodein.type.TypeReference as o_2

/**
 * Type reference for the b_2 passed second to TokenAuthenticator.
 */
class TokenAuthenticatorOfflineStorageRef : o_2<b_2>()
