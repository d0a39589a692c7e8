/*
 * A success flag plus a StatusDataError that is non-null even on success.
 */
package keyless.command

import com.selralin.keyless.statusdataerror.StatusDataError

data class DeviceToAppMessage(
    val success: Boolean,
    val error: StatusDataError
) {
}
