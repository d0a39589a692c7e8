/*
 * Declares a source that exposes the current Selection as a StateFlow.
 */
package app.repository

import kotlinx.coroutines.flow.StateFlow
import app.mobility.Selection

interface StatusUpdates {
    fun getStatusUpdates(): StateFlow<Selection>
}
