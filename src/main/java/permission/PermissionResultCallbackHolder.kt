/*
 * Shared slot for the pending request's grant-state callback; it starts as null.
 */
package permission

import app.permission2.PermissionGrantState

object PermissionResultCallbackHolder {
    var resultCallback: ((PermissionGrantState) -> Unit)? = null
}
