/*
 * Captures SSOAuthApi as a generic argument that survives erasure at runtime.
 */
package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import seat.code.galnotec.api.sso.SSOAuthApi

class TokenAuthenticatorSSOAuthApiRef : TypeReference<SSOAuthApi>()
