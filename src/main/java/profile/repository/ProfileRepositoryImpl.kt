/*
 * Passes every call straight through to RepositoryProfile. Both methods forward their arguments
 * and return its Either unchanged, so no error mapping happens here.
 */
package profile.repository

import app.profile.Profile
import app.profile.Unavailable
import app.profile.UpdateProfileParams
import app.profile.ValidationState
import arrow.core.Either
import datasource.RepositoryProfile

class ProfileRepositoryImpl(private val dataSource: RepositoryProfile) : ProfileRepository {

  override fun updateProfile(updateProfileParams: UpdateProfileParams): Either<Unavailable, Unit> =
    dataSource.updateProfile(updateProfileParams)

  override fun get(): Either<ValidationState, Profile> = dataSource.get()
}
