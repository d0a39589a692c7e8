/*
 * Suspending profile lookup that returns either a ContactType or a Profile2.
 */
package profile

import arrow.core.Either
import app.contact.ContactType
import app.contact.Profile as Profile2

interface ProfileRepository {
    suspend fun getProfile(): Either<ContactType, Profile2>
}
