/*
 * Narrows UseCase so that its failure type must be Chargeable, and adds a nested Params base.
 */
package usecase

import kotlinx.coroutines.CoroutineDispatcher

abstract class DataUseCase<P : UseCase.Params, E : Chargeable, D>(
  defaultDispatcher: CoroutineDispatcher
) : UseCase<P, E, D>(defaultDispatcher) {

  abstract class Params : UseCase.Params()
}
