package di

import kotlinx.coroutines.flow.StateFlow as J_2
import app.mobility.SharingState
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the full J_2<SharingState>, including SharingState, readable after erasure.
 */
class SharingStateFlowTypeReference : TypeReference<J_2<SharingState>>()
