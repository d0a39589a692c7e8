/*
 * Returns ContextCompat.checkSelfPermission's result, PERMISSION_GRANTED or PERMISSION_DENIED, for
 * a permission string.
 */
package app.permission

import android.content.Context
import androidx.core.content.ContextCompat

class PermissionHelper {

    fun checkPermission(context: Context, permission: String): Int {
        return ContextCompat.checkSelfPermission(context, permission)
    }
}
