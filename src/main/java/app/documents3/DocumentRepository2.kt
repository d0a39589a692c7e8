/*
 * Declares a source returning either a card state or a list of cards.
 */
package app.documents3

import arrow.core.Either
import app.documents.model.Card
import app.documents.model.CardState

interface DocumentRepository2 {
    fun get(): Either<CardState, List<Card>>
}
