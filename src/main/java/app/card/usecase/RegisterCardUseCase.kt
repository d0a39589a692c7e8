/*
 * Registers a card number by passing it to CardRepository.linkCard and returning that result
 * unchanged.
 */
package app.card.usecase

import app.card.repository.CardRepository
import result.Result2
import obnolor.ScanState

class RegisterCardUseCase(private val userRepository: CardRepository) {

    internal fun registerCard(cardNumber: String): Result2<ScanState, Unit> {
        return userRepository.linkCard(cardNumber)
    }
}
