package projectconfig

import app.profile3.Profile2
import app.profile3.ProfileState
import app.remote.RemoteConfigError
import result.Result2
import app.userdata3.ProfileRepository

class ProfileConfigProvider(private val repository: ProfileRepository) {
    /**
     * Returns the repository result unchanged, with no mapping or fallback.
     */
    fun fetchConfig(profile: Profile2): Result2<ProfileState, RemoteConfigError> {
        return repository.observeProfile(profile)
    }
}
