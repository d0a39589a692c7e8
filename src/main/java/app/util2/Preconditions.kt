/*
 * Throwing helpers; returning Nothing lets them end expressions such as elvis.
 */
package app.util2

public fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

public fun throwIllegalState(message: String): Nothing {
    throw IllegalStateException(message)
}
