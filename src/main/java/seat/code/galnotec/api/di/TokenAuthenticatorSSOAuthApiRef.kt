package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.sso.SSOAuthApi

/**
 * Carries SSOAuthApi, which is resolved as the argument right after the client.
 */
class TokenAuthenticatorSSOAuthApiRef : o_2<SSOAuthApi>()
