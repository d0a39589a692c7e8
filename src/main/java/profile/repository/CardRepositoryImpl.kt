/*
 * Forwards both calls to UserRepository and turns each returned result into an Either through
 * toEither, with nothing else added.
 */
package profile.repository

import app.profile.ProcessingState
import app.profile.UploadState
import arrow.core.Either
import account.UserRepository
import result.toEither

class CardRepositoryImpl(private val dataSource: UserRepository) : CardRepository {
  override fun getCards(): Either<UploadState, List<String>> = dataSource.getCards().toEither()
  override fun delete(): Either<ProcessingState, Unit> = dataSource.delete().toEither()
}
