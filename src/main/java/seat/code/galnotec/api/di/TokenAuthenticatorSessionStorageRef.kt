/*
 * Subclassing TypeReference keeps c_2 as a generic argument readable at runtime.
 */
package seat.code.galnotec.api.di

import app.offline.c_2
import org.kodein.type.TypeReference

class TokenAuthenticatorSessionStorageRef : TypeReference<c_2>()
