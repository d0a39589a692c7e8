package errors

import com.selralin.keyless.Error
import usecase.Chargeable

/**
 * Why a call of the telematics client failed: the keyless stack's error that it reported.
 */
class TelematicsError(val error: Error) : Chargeable {
    val message: String? get() = error.message ?: error::class.simpleName
}
