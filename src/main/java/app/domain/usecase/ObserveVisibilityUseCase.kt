/*
 * Exposes visibility as the repository's StateFlow; IsVisibleUseCase reads the repository's
 * isVisible property once instead.
 */
package app.domain.usecase

import app.repository.VisibilityRepository
import kotlinx.coroutines.flow.StateFlow

class ObserveVisibilityUseCase(
    private val repository: VisibilityRepository
) {
    fun getVisibilityFlow(): StateFlow<Boolean> = repository.stateFlow
}
