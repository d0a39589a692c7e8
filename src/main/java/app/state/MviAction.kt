package app.state

/**
 * Marks a one-off action that a view model sends to its view.
 */
interface MviAction
