package app.telematics5

import app.state.UiState
import maps.provider.MapProvider
import maps.provider.MapProviderState

internal data class TelematicsUiState(
    val tcuProvider: MapProvider,
    val telematicsStatus: MapProviderState,
    val telematicsInitialized: Boolean,
    val logs: List<Any> = listOf(),
) : UiState {
    companion object {
        /**
         * One shared instance with SELRALIN provider, Unselected status, not initialized and no
         * logs. Derive other states with copy().
         */
        private val DEFAULT =
            TelematicsUiState(
                tcuProvider = MapProvider.SELRALIN,
                telematicsStatus = MapProviderState.Unselected,
                telematicsInitialized = false,
            )

        fun getDefault(): TelematicsUiState = DEFAULT
    }
}
