/*
 * Declares how cards are loaded, with a card state on failure.
 */
package app.documents.remote

import app.documents.model.Card
import app.documents.model.CardState
import arrow.core.Either

internal interface CardsRepository {
    fun get(): Either<CardState, List<Card>>
}
