package app.datasource

import app.profile3.Profile
import app.profile3.ProfileState
import result.Result2
import result.toResult2

/** Sends the profile that create profile's form fills in. */
interface ProfileDataSource {
    fun updateProfile(profile: Profile): Result2<ProfileState, Unit>
}

/** Creates the signed-in user's profile with `POST /api/profiles` through the profile repository, whose failures it hands on. */
class ProfileApiDataSource(private val repository: app.profile2.ProfileRepository) : ProfileDataSource {
    override fun updateProfile(profile: Profile): Result2<ProfileState, Unit> = repository.updateProfile(profile).toResult2()
}
