/*
 * Holds a StateFlow of SharingState, passed in at construction, as a private property.
 */
package app.domain.usecase

import app.mobility.SharingState
import kotlinx.coroutines.flow.StateFlow

class AppLifecycleStateHolder(private val appLifecycleStateFlow: StateFlow<SharingState>)
