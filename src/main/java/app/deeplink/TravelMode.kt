/*
 * Travel modes for directions links; each value is written into the URI's mode parameter.
 */
package app.deeplink

internal sealed class TravelMode(val value: String) {

    object Walking : TravelMode(value = "w")
}
