package app.documents3

import result.Result2
import app.documents.model.Card
import app.documents.model.CardState

interface DocumentRepository2 {
    /**
     * The failure side carries a CardState and the success side carries the list of cards.
     */
    fun get(): Result2<CardState, List<Card>>
}
