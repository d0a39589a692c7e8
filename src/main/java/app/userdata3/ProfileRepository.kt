/*
 * Contract for turning a Profile into a Result2 of ProfileState and Unit.
 */
package app.userdata3

import result.Result2
import app.profile3.Profile as Profile2
import app.profile3.ProfileState

interface ProfileRepository {
    fun observeProfile(profile: Profile2): Result2<ProfileState, Unit>
}
