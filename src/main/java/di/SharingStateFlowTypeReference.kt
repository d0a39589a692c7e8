package di

import kotlinx.coroutines.flow.StateFlow
import app.mobility.SharingState
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the full StateFlow<SharingState>, including SharingState, readable after erasure.
 */
class SharingStateFlowTypeReference : TypeReference<StateFlow<SharingState>>()
