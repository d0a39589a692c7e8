package app.data.repository

/**
 * Declares no members, so any implementation satisfies it.
 */
interface BOOperatorsRepository
