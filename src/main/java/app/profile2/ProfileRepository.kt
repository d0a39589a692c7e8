/*
 * Contract for sending a profile update, reporting failure as a ProfileState.
 */
package app.profile2

import app.profile3.Profile
import app.profile3.ProfileState
import arrow.core.Either

interface ProfileRepository {
    fun updateProfile(profile: Profile): Either<ProfileState, Unit>
}
