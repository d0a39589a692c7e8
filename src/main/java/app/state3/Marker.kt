/*
 * Declares a marker interface whose one built-in implementation is the stateless Default
 * singleton.
 */
package app.state3

interface Marker {
    object Default : Marker
}
