/*
 * Sealed Command2 interface with Close as its one declared object.
 */
package app.screen2

sealed interface Command2 {
    object Close : Command2
}
