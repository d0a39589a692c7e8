/*
 * Subclassing TypeReference keeps b_2 as a generic argument readable at runtime.
 */
package seat.code.galnotec.api.di

import app.offline.b_2
import org.kodein.type.TypeReference

class TokenAuthenticatorOfflineStorageRef : TypeReference<b_2>()
