/*
 * Hides how user permissions are fetched behind one blocking call.
 */
package seat.code.galnotec.api.userpermissions

import seat.code.galnotec.api.userpermissions.model.UserPermissionsApiModel

interface UserPermissionsApi {
    fun getUserPermissions(): UserPermissionsApiModel
}
