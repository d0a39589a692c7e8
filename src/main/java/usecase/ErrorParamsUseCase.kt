package usecase

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Marker for a [UseCase] that returns an error or nothing on success
 */
abstract class ErrorParamsUseCase<P : UseCase.Params, E : Chargeable>(
  defaultDispatcher: CoroutineDispatcher
) : UseCase<P, E, Unit>(defaultDispatcher) {

  /**
   * Base for this use case's params; P only needs to extend UseCase.Params.
   */
  abstract class Params : UseCase.Params()
}
