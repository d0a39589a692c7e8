/*
 * Narrows NoParamsUseCase so that its failure type must be Chargeable.
 */
package usecase

import kotlinx.coroutines.CoroutineDispatcher

abstract class ErrorNoParamsUseCase<E : Chargeable, D>(
  defaultDispatcher: CoroutineDispatcher
) : NoParamsUseCase<E, D>(defaultDispatcher)
