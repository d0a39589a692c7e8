/*
 * Base for use cases that take a Params subtype and yield a Flow. invoke passes the params
 * unchanged to execute on defaultDispatcher, under a new SupervisorJob.
 */
package usecase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

abstract class FlowParamsUseCase<P : FlowParamsUseCase.Params, D>(
  private val defaultDispatcher: CoroutineDispatcher
) : CoroutineScope {

  /**
   * Open so that subclasses can extend it; P must extend it.
   */
  open class Params

  // Each access builds a fresh SupervisorJob
  override val coroutineContext: CoroutineContext
    get() = defaultDispatcher + SupervisorJob()

  protected abstract suspend fun execute(params: P): Flow<D>

  /**
   * withContext returns the built Flow; its collection still runs in the collector's context.
   */
  open suspend operator fun invoke(params: P): Flow<D> =
    withContext(coroutineContext) {
      execute(params)
    }
}
