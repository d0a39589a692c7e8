package app.outcome

/**
 * What a call that finishes with no value gives back.
 */
typealias Completion = Unit
