/*
 * Contract that returns a list of passes, or a PassVariant when they are unavailable.
 */
package passes.repository

import arrow.core.Either
import pass.Pass
import pass.PassVariant

interface PassesRepository {
  fun getPasses(): Either<PassVariant, List<Pass>>
}
