/*
 * Contract for unpairing: Unit on success, or a SessionState error.
 */
package motorcycle.pairing

import result.Result2
import app.session2.SessionState

interface Unpairer {

    fun unpair(): Result2<SessionState, Unit>
}
