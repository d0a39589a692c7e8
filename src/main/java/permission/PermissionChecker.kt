/*
 * Wraps the top-level permission functions: checkPermission reads the current grant without
 * prompting, while checkPermissionSuspend opens the request screen and suspends until a grant
 * state arrives.
 */
package permission

import app.permission2.AppPermission
import app.permission2.PermissionGrantState
import result.Result2
import seat.code.emobility.core.permissions.model.PermissionDeniedException

class PermissionChecker {
    fun checkPermission(permission: AppPermission): Result2<PermissionDeniedException, PermissionGrantState> =
        checkPermissionNow(permission)

    suspend fun checkPermissionSuspend(permission: AppPermission): Result2<PermissionDeniedException, PermissionGrantState> =
        requestPermissionSuspend(permission)
}
