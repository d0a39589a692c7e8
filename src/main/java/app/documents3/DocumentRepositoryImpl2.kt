/*
 * Implements the document repository by delegating straight to the cards data source.
 */
package app.documents3

import app.documents.remote.CardsRepository

internal class DocumentRepositoryImpl2(private val dataSource: CardsRepository) : DocumentRepository2 {
    override fun get() = dataSource.get()
}
