package seat.code.galnotec.api.di

import app.offline.a_2
import org.kodein.type.TypeReference as o_2

/**
 * Carries app.offline.a_2 through erasure as a preferences type reference.
 */
class TokenAuthenticatorAppPreferencesRef : o_2<a_2>()
