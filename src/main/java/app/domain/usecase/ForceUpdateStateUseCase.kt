/*
 * Exposes the repository's status-update StateFlow of Selection, unchanged, as the force-update
 * state.
 */
package app.domain.usecase

import app.mobility.Selection
import app.repository.StatusUpdates
import kotlinx.coroutines.flow.StateFlow

class ForceUpdateStateUseCase(private val forceUpdateRepository: StatusUpdates) {
    fun getForceUpdateState(): StateFlow<Selection> = forceUpdateRepository.getStatusUpdates()
}
