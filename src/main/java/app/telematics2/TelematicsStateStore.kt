package app.telematics2

import app.keyless.KeylessSessionManager

/**
 * Holds the telematics client's keyless session manager and the keyless token it was initialised
 * with; both stay null until initialize.
 */
internal class TelematicsStateStore {
    var sessionManager: KeylessSessionManager? = null
    var keylessToken: String? = null
}
