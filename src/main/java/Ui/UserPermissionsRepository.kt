/*
 * Declares a suspend contract for loading user permissions, with a Visibility-typed failure.
 */
package Ui

import app.model.UserPermissions
import app.screen2.Visibility
import result.Result2

interface UserPermissionsRepository {
    /** Fetch the user permissions. */
    suspend fun fetchUserPermissions(): Result2<Visibility, UserPermissions>
}
