package app.stations

/**
 * The stations of the list, each with the vehicle groups it offers when they were asked for.
 */
data class WeldeNia(val stations: List<Station>)
