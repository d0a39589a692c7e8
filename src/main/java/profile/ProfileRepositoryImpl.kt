/*
 * Loads the profile from a data source on a dispatcher that defaults to IO and returns the
 * source's result unchanged.
 */
package profile

import app.profile.datasource.ProfileDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl(
    private val profileDataSource: ProfileDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProfileRepository {
    /**
     * withContext suspends the caller until the data source returns, and runs that call on
     * ioDispatcher instead of the caller's dispatcher.
     */
    override suspend fun getProfile() = withContext(ioDispatcher) {
        profileDataSource.getProfile()
    }
}
