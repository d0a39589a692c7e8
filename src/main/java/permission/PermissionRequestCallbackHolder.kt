/*
 * Global slot for one location-grant callback; its setter is private to this object.
 */
package permission

import app.permission2.LocationGrantState

object PermissionRequestCallbackHolder {
    var callback: ((LocationGrantState) -> Unit)? = null
        private set
}
