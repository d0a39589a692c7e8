package usecase

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Marker for a [UseCase] without param and that can return a [Chargeable] failure or nothing on success
 */
abstract class NoResultNoParamsUseCase<E : Chargeable>(
  defaultDispatcher: CoroutineDispatcher
) : NoParamsUseCase<E, Unit>(defaultDispatcher)
