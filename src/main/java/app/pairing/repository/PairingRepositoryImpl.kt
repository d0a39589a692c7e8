/*
 * Forwards unpair to the Unpairer and returns its Result2 unchanged, with no mapping or
 * conversion.
 */
package app.pairing.repository

import result.Result2
import app.session2.SessionState
import motorcycle.pairing.Unpairer

class PairingRepositoryImpl(private val dataSource: Unpairer) : PairingRepository {

    override fun unpair(): Result2<SessionState, Unit> {
        return dataSource.unpair()
    }
}
