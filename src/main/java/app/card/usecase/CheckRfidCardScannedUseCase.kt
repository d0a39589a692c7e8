/*
 * Asks CardRepository whether an RFID card scan happened for the given action id, returning its
 * result unchanged.
 */
package app.card.usecase

import app.card.repository.CardRepository
import result.Result2
import obnolor.ScanOutcome

class CheckRfidCardScannedUseCase(private val userRepository: CardRepository) {
    internal fun checkCardScanned(actionId: String): Result2<ScanOutcome, Unit> {
        return userRepository.checkRfidCardScanned(actionId)
    }
}
