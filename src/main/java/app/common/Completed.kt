package app.common

/** The value of an operation that completed and has nothing to give back. */
object Completed
