/*
 * Fetches cards from the API and maps each one to a card. Any exception thrown while fetching or
 * mapping is logged and turned into an idle card state, so it never reaches the caller.
 */
package app.documents.remote

import app.cards.toCard
import app.documents.model.Card
import app.documents.model.CardState
import arrow.core.Either
import logging.Logger as Logger2
import seat.code.galnotec.api.cards.CardsApi

internal class CardsRepositoryImpl(
    private val api: CardsApi
) : CardsRepository {

    override fun get(): Either<CardState, List<Card>> {
        return Either.catch {
            api.get().map {
                it.toCard()
            }
        }.mapLeft {
            Logger2.error("Error getting cards $it")
            CardState.Idle
        }
    }

}
