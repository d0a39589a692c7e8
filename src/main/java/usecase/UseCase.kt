package usecase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import result.Result2

/**
 * Use to implement a generic business use case
 *
 * A [UseCase] receive an optional [Params] to act as a filter like: "give me all ... "
 *
 * If the [UseCase] runs successfully, it returns a result of instance [D]
 *
 * If it fails, it returns a failure of type [E]
 */
abstract class UseCase<P, E, D>(
  private var defaultDispatcher: CoroutineDispatcher
) : CoroutineScope {

  /**
   * P is unbounded here; subclasses such as DataUseCase bind it to this class.
   */
  open class Params

  // Each access builds a fresh SupervisorJob
  override val coroutineContext: CoroutineContext
    get() = defaultDispatcher + SupervisorJob()

  abstract suspend fun execute(params: P): Result2<E, D>

  /**
   * execute runs on defaultDispatcher under a new SupervisorJob rather than the caller's job; its
   * Result2 is returned unchanged.
   */
  suspend operator fun invoke(params: P): Result2<E, D> =
    withContext(coroutineContext) {
      execute(params)
    }
}
