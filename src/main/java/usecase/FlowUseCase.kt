/*
 * Like FlowNoParamsUseCase, but execute here does not suspend, so invoke's context switch covers
 * only building the Flow.
 */
package usecase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

abstract class FlowUseCase<D>(
  private val defaultDispatcher: CoroutineDispatcher
) : CoroutineScope {
  // Each access builds a fresh SupervisorJob
  override val coroutineContext: CoroutineContext
    get() = defaultDispatcher + SupervisorJob()

  /**
   * Non-suspending, so it can only assemble the Flow, not await work before returning it.
   */
  protected abstract fun execute(): Flow<D>

  open suspend operator fun invoke(): Flow<D> = withContext(coroutineContext) {
    execute()
  }
}
