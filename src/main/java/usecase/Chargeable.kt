package usecase

/**
 * Marker supertype shared by states, events and actions.
 */
interface Chargeable
