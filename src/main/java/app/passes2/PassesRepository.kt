/*
 * Loads passes, giving either a PassVariant or the list of Pass values.
 */
package app.passes2

import arrow.core.Either
import pass.Pass
import pass.PassVariant

interface PassesRepository {

    fun getPasses(): Either<PassVariant, List<Pass>>
}
