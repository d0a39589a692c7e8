/*
 * Contract for listing cards and deleting, with a state type on each Left.
 */
package profile.repository

import app.profile.ProcessingState
import app.profile.UploadState
import arrow.core.Either

interface CardRepository {

  fun getCards(): Either<UploadState, List<String>>
  fun delete(): Either<ProcessingState, Unit>
}
