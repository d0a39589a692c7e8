package app.torretix.model

/**
 * A damage report the backend has stored, by its id.
 */
data class CreatedTorreTix(val id: String)
