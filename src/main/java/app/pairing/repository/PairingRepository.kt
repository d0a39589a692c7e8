/*
 * Contract for unpairing, reporting a SessionState or Unit through Result2.
 */
package app.pairing.repository

import result.Result2
import app.session2.SessionState

interface PairingRepository {
    fun unpair(): Result2<SessionState, Unit>
}
