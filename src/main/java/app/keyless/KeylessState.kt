package app.keyless

/**
 * Describes the client connection state as managed by [KeylessConnection].
 */
sealed class KeylessState {
  /**
   * Initial state, also reported by the session manager when no session exists.
   */
  object Disconnected : KeylessState()

  object Connecting : KeylessState()

  object Connected : KeylessState()

  object Executing : KeylessState()

  object Disconnecting : KeylessState()
}
