package app.state3

/**
 * Default is a single shared instance that carries no data.
 */
internal interface Marker {
    internal object Default : Marker
}
