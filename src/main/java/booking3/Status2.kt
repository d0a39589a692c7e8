/*
 * A single-state sealed hierarchy whose only state is the singleton Idle.
 */
package booking3

sealed class Status2 {
    object Idle : Status2()
}
