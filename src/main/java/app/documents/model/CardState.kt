/*
 * Sealed card state type; Idle is a singleton case that holds no data.
 */
package app.documents.model

sealed class CardState {
    object Idle : CardState()
}
