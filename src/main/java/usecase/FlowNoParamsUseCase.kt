/*
 * Base for use cases without parameters that yield a Flow. invoke calls the subclass's suspending
 * execute on defaultDispatcher, under a new SupervisorJob, and returns the Flow it built.
 */
package usecase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

abstract class FlowNoParamsUseCase<D : Any>(
  private val defaultDispatcher: CoroutineDispatcher
) : CoroutineScope {

  // Each access builds a fresh SupervisorJob
  override val coroutineContext: CoroutineContext
    get() = defaultDispatcher + SupervisorJob()

  protected abstract suspend fun execute(): Flow<D>

  /**
   * Only execute's own work runs on defaultDispatcher; collecting the returned Flow happens in the
   * collector's context.
   */
  open suspend operator fun invoke(): Flow<D> =
    withContext(coroutineContext) {
      execute()
    }
}
