/*
 * Unlinks a card through CardRepository, returning the repository's ScanEvent-typed result
 * unchanged.
 */
package app.card.usecase

import app.card.repository.CardRepository
import result.Result2
import obnolor.ScanEvent

class UnlinkCardUseCase(private val userRepository: CardRepository) {

    internal fun unlinkCard(): Result2<ScanEvent, Unit> {
        return userRepository.unlinkCard()
    }
}
