package app.singletons

/**
 * Declares a member-less singleton whose one instance compares by identity.
 */
object EmptyPlaceholder
