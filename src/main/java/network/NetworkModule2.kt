/*
 * Exposes the app's NetworkModule2 under this package's name.
 */
package network

typealias NetworkModule2 = app.network.NetworkModule2
