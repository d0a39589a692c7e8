/*
 * Implements ProfileRepository by passing the profile straight to the data source's updateProfile
 * and returning its Result2 unchanged.
 */
package app.userdata3

import app.datasource.ProfileDataSource
import result.Result2
import app.profile3.Profile as Profile2
import app.profile3.ProfileState

class ProfileRepositoryImpl(private val dataSource: ProfileDataSource): ProfileRepository {
    override fun observeProfile(profile: Profile2): Result2<ProfileState, Unit> {
        return dataSource.updateProfile(profile)
    }
}
