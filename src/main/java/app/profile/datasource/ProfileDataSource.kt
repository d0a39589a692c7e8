package app.profile.datasource

import app.contact.ContactType
import app.contact.Profile
import arrow.core.Either

/**
 * Reads the signed-in user's profile from the backend.
 */
interface ProfileDataSource {
    fun getProfile(): Either<ContactType, Profile>
}
