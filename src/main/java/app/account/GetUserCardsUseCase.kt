/*
 * Fetches the user's cards by returning the repository's result as is, failure included.
 */
package app.account

import app.profile.UploadState
import arrow.core.Either
import profile.repository.CardRepository

class GetUserCardsUseCase(
    private val repository: CardRepository,
) {
    fun getCards(): Either<UploadState, List<String>> = repository.getCards()
}
