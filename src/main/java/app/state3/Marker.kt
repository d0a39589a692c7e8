package app.state3

/**
 * Default is a single shared instance that carries no data.
 */
internal interface Marker {
    object Default : Marker
}
