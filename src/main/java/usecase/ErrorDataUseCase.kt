package usecase

import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A use case with params whose [run] answers the data [D] or an error, on the dispatcher it is given.
 */
abstract class ErrorDataUseCase<P : ErrorParamsUseCase.Params, D>(
  private val defaultDispatcher: CoroutineDispatcher
) {

  abstract suspend fun run(params: P): Either<Any, D>

  suspend operator fun invoke(params: P): Either<Any, D> = withContext(defaultDispatcher) { run(params) }
}
