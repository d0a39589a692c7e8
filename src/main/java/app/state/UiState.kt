package app.state

/**
 * Marker interface to logically group all states
 */
interface UiState
