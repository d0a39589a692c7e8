/*
 * Passes the repository's result through unchanged: a CardState on the left, or a list of cards on
 * the right.
 */
package app.items

import arrow.core.Either
import app.documents.model.Card
import app.documents.model.CardState
import app.documents3.DocumentRepository2

class ItemsProvider(private val repository: DocumentRepository2) {

    fun getItems(): Either<CardState, List<Card>> = repository.get()

}
