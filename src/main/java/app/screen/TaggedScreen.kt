package app.screen

/**
 * Marks an event that belongs to a screen.
 */
interface TaggedScreen
