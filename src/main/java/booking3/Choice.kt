/*
 * A closed set of exactly two singleton options, so a when over them can be exhaustive.
 */
package booking3

sealed class Choice {
    object First : Choice()
    object Second : Choice()
}
