/*
 * Forwards a profile to the repository's observeProfile and returns its result unchanged. Success
 * carries no value.
 */
package projectconfig

import app.profile3.Profile
import app.profile3.ProfileState
import result.Result2
import app.userdata3.ProfileRepository

class ProfileConfigProvider(private val repository: ProfileRepository) {
    internal fun fetchConfig(profile: Profile): Result2<ProfileState, Unit> {
        return repository.observeProfile(profile)
    }
}
