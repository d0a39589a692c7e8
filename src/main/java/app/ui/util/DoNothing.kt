package app.ui.util

/**
 * Stands where a branch must give a value but has nothing to do.
 */
fun doNothing() = Unit
