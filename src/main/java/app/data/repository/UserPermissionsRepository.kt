/*
 * Contract for fetching user permissions, with a Visibility on failure.
 */
package app.data.repository

import app.model.UserPermissions
import app.screen2.Visibility
import result.Result2

interface UserPermissionsRepository {

    fun getUserPermissions(): Result2<Visibility, UserPermissions>
}
