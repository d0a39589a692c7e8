package account

import app.profile.Profile
import app.profile.UpdateProfileParams
import app.profile.Unavailable
import app.profile.ValidationState
import result.Result2

/**
 * Both calls report failures as typed state values instead of throwing.
 */
interface ProfileRepository {

    fun updateProfile(updateProfileParams: UpdateProfileParams): Result2<Unavailable, Unit>

    fun get(): Result2<ValidationState, Profile>
}
