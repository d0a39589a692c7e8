package usecase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import result.Result2

/**
 * Use to implement a business use case without [UseCase.Params]
 *
 * Useful to fetch everything. Example : "give me the complete catalog"
 *
 * If the [NoParamsUseCase] runs successfully, it returns a [Result2] of type [D]
 *
 * If it fails, it returns a failure of type [E]
 */
abstract class NoParamsUseCase<E, D>(
  private var defaultDispatcher: CoroutineDispatcher
) : CoroutineScope {

  // Each access builds a fresh SupervisorJob
  override val coroutineContext: CoroutineContext
    get() = defaultDispatcher + SupervisorJob()

  /**
   * Exceptions thrown here are not turned into a Result2; withContext rethrows them from invoke.
   */
  abstract suspend fun execute(): Result2<E, D>

  /**
   * Each call gets a fresh SupervisorJob, so calls share no job and one failing call cannot cancel
   * another.
   */
  suspend operator fun invoke(): Result2<E, D> =
    withContext(coroutineContext) {
      execute()
    }
}
