package app.profile.datasource

import app.contact.ContactType
import app.contact.Profile
import arrow.core.Either
import seat.code.galnotec.api.profile.ProfileApi
import seat.code.galnotec.api.profile.model.UserApiModel

/**
 * The profile's id, with the email of the user resource that the profile document includes. Any
 * failure of the call is reported as FirstContactType.
 */
class ProfileDataSourceImpl(private val profileApi: ProfileApi) : ProfileDataSource {

    override fun getProfile(): Either<ContactType, Profile> = try {
        val profile = profileApi.get()
        val user = profile.document?.included?.firstOrNull { it is UserApiModel } as UserApiModel?
        Either.Right(Profile(id = profile.id, email = user?.email))
    } catch (e: Exception) {
        Either.Left(ContactType.FirstContactType)
    }
}
