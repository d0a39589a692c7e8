/*
 * Adapts the data-layer permissions repository to the UI interface by running its call on an
 * injectable dispatcher and returning its result unchanged.
 */
package Ui

import app.data.repository.UserPermissionsRepository as UserPermissionsDataSource
import app.model.UserPermissions
import app.screen2.Visibility
import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserPermissionsRepositoryImpl(
    private val userPermissionsDataSource: UserPermissionsDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserPermissionsRepository {

    override suspend fun fetchUserPermissions(): Result2<Visibility, UserPermissions> {
        // withContext suspends the caller while the fetch runs on ioDispatcher, which defaults to
        // Dispatchers.IO, and then resumes in the caller's context.
        return withContext(ioDispatcher) {
            userPermissionsDataSource.getUserPermissions()
        }
    }
}
