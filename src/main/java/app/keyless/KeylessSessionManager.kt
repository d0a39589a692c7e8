/*
 * Keeps at most one KeylessConnection, tied to the token it was created with, and forwards
 * connect, execute and disconnect to it. Before connect or execute, ensureSession creates a
 * session for the given token, or disconnects and replaces a session holding a different token.
 * The stored state listener is handed to each new session, so it keeps receiving state changes
 * across replacements.
 */
package app.keyless

import android.content.Context
import com.selralin.keyless.Error
import com.selralin.keyless.manager.KeylessManagerError
import keyless.command.KeylessOperation
import keyless.command.Logger2
import keyless.command.NoOpLogger

internal class KeylessSessionManager(
  private val context: Context,
  private val logger: Logger2 = NoOpLogger(),
) {
  private var session: KeylessConnection? = null

  /**
   * An optional external listener notified on any state change.
   */
  private var stateListener: ((KeylessState) -> Unit)? = null

  private fun newSession(keylessToken: String): KeylessConnection {
    val newSession =
      KeylessConnection(
        context = this.context,
        logger = this.logger,
        keylessToken = keylessToken,
      )
    this.stateListener?.let { stateListener -> newSession.setStateListener(stateListener) }
    return newSession
  }

  /**
   * The callback receives null once a session for keylessToken exists, or receives the error that
   * stopped the old session from being replaced.
   */
  private fun ensureSession(keylessToken: String, callback: (Error?) -> Unit) {
    val session = this.session
    when {
      session == null -> {
        this.session = newSession(keylessToken = keylessToken)
        callback(null)
      }
      session.getKeylessToken() != keylessToken -> {
        disconnect { error: Error? ->
          when (error) {
            // AlreadyDisconnected also counts as success, because the old session is already idle.
            // Any other error is passed back and the old session stays.
            null,
            KeylessManagerError.AlreadyDisconnected,
            -> {
              this.session = newSession(keylessToken = keylessToken)
              callback(null)
            }
            else -> callback(error)
          }
        }
      }
      session.getKeylessToken() == keylessToken -> {
        callback(null)
      }
    }
  }

  fun connect(keylessToken: String, callback: ((Error?) -> Unit)?) {
    ensureSession(keylessToken) { error ->
      if (error == null) {
        this.session?.connect(callback)
      } else {
        callback?.invoke(error)
      }
    }
  }

  /**
   * The session is dropped only when its disconnect completes with null, so a failed disconnect
   * keeps it available.
   */
  fun disconnect(callback: ((Error?) -> Unit)?) {
    val session = this.session
    if (session == null) {
      callback?.invoke(KeylessManagerError.AlreadyDisconnected)
    } else {
      session.disconnect { error ->
        if (error == null) {
          this.session = null
        }
        callback?.invoke(error)
      }
    }
  }

  fun execute(operations: Set<KeylessOperation>, keylessToken: String, callback: ((Error?) -> Unit)?) {
    ensureSession(keylessToken) { error ->
      if (error == null) {
        this.session?.execute(operations, callback)
      } else {
        callback?.invoke(error)
      }
    }
  }

  /**
   * Having no session counts as not connected.
   */
  fun isConnected(): Boolean = this.session?.isConnected() ?: false

  fun setStateListener(stateListener: (KeylessState) -> Unit) {
    this.stateListener = stateListener
    val session = this.session
    when (session) {
      // With no session yet, the listener is told Disconnected directly, which matches the
      // starting state of a fresh session.
      null -> stateListener(KeylessState.Disconnected)
      else -> session.setStateListener(stateListener)
    }
  }

  fun clearStateListener() {
    this.stateListener = null
    this.session?.setStateListener(null)
  }
}
