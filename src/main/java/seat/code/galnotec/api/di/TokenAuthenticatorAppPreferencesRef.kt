/*
 * Subclassing TypeReference keeps a_2 as a generic argument readable at runtime.
 */
package seat.code.galnotec.api.di

import app.offline.a_2
import org.kodein.type.TypeReference

class TokenAuthenticatorAppPreferencesRef : TypeReference<a_2>()
