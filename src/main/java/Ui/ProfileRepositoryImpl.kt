/*
 * Fetches the profile from the data-layer repository on the injected dispatcher, IO by default.
 * The data source's Either is returned as it is, with no mapping or error handling added.
 */
package Ui

import app.model.UserProfile
import app.screen2.Effect
import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl(
    private val dataSource: app.data.repository.ProfileRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProfileRepository {

    override suspend fun getProfile2(): Either<Effect, UserProfile> =
        withContext(ioDispatcher) {
            dataSource.getProfile()
        }
}
