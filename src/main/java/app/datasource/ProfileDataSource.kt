package app.datasource

import app.api.mapping.toCreateProfileApiModel
import app.profile3.Profile
import app.profile3.ProfileState
import result.Result2
import seat.code.galnotec.api.profile.ProfileApi

/** Sends the profile that create profile's form fills in. */
interface ProfileDataSource {
    fun updateProfile(profile: Profile): Result2<ProfileState, Unit>
}

/** Creates the signed-in user's profile with `POST /api/profiles`; any failure is a ProfileState.Failure. */
class ProfileApiDataSource(private val api: ProfileApi) : ProfileDataSource {
    override fun updateProfile(profile: Profile): Result2<ProfileState, Unit> =
        try {
            api.post(profile.toCreateProfileApiModel())
            Result2.Success(Unit)
        } catch (e: Throwable) {
            Result2.Failure(ProfileState.Failure)
        }
}
