package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

/**
 * Base for a use case without params that exposes a [StateFlow] of [T] to observe.
 */
abstract class StateFlowUseCase<T>(
  defaultDispatcher: CoroutineDispatcher
) {
  abstract fun getStateFlow(): StateFlow<T>
}
