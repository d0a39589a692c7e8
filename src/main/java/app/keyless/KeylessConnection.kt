/*
 * Wraps one lazily created client in a five-state machine and turns the client's listener events
 * into the completion of a single pending callback. connect, disconnect and execute check the
 * current state, store the caller's callback in pendingCallback, move the state forward and call
 * the client. The matching listener override later sets the resulting state, clears
 * pendingCallback and invokes it with null or an error. Each state assignment is passed to the
 * state listener, if one is set.
 */
package app.keyless

import android.content.Context
import com.selralin.keyless.Error
import com.selralin.keyless.KeylessClient
import com.selralin.keyless.manager.KeylessManagerError
import keyless.command.CommandListener
import keyless.command.KeylessOperation
import keyless.command.Logger2

internal class KeylessConnection(
  context: Context,
  logger: Logger2,
  keylessToken: String,
) : CommandListener {
  /**
   * The client is built on first access to client and registers this connection as its listener,
   * so its events reach the overrides below.
   */
  private val clientHolder =
    lazy {
      KeylessClient(context, logger).also { client -> client.listener = this }
    }

  private var stateListener: ((KeylessState) -> Unit)? = null

  /**
   * The setter notifies stateListener on every assignment, even when the new value equals the old
   * one.
   */
  private var state: KeylessState =
    KeylessState.Disconnected
    set(value) {
      field = value
      stateListener?.invoke(value)
    }

  private val client: KeylessClient
    get() = clientHolder.value

  private var keylessToken = keylessToken
  private var pendingCallback: ((Error?) -> Unit)? = null

  override fun onConnected(client: KeylessClient) {
    this.state =
      KeylessState.Connected

    // pendingCallback is cleared before the call, so a callback that starts another operation can
    // store its own pending callback without it being wiped afterwards.
    val callback = pendingCallback ?: return
    pendingCallback = null
    callback(null)
  }

  override fun onDisconnected() {
    this.state =
      KeylessState.Disconnected

    val callback = pendingCallback ?: return
    pendingCallback = null
    callback(null)
  }

  override fun onReconnected(client: KeylessClient) {
    this.state =
      KeylessState.Connected

    val callback = pendingCallback ?: return
    pendingCallback = null
    callback(null)
  }

  /**
   * A command error is treated as a lost connection: the state drops to Disconnected and the
   * pending callback receives the error.
   */
  override fun onCommandError(client: KeylessClient, error: Error) {
    this.state =
      KeylessState.Disconnected

    val callback = pendingCallback ?: return
    pendingCallback = null
    callback(error)
  }

  /**
   * Failed operations leave the connection usable, so the state returns to Connected rather than
   * Disconnected.
   */
  override fun onOperationsFailed(operations: Set<KeylessOperation>, error: Error) {
    this.state =
      KeylessState.Connected

    val callback = pendingCallback ?: return
    pendingCallback = null
    callback(error)
  }

  /**
   * For example, a call while Connecting gets NotReadyToConnect at once and the earlier callback
   * stays pending; a call while Executing gets AlreadyConnected.
   */
  fun connect(callback: ((Error?) -> Unit)?) {
    try {
      when (state) {
        KeylessState.Disconnected -> {
          // The callback is stored before the state change and client.connect, so any listener
          // event from then on finds it.
          pendingCallback = callback
          state =
            KeylessState.Connecting
          client.connect(keylessToken)
        }
        KeylessState.Connecting,
        KeylessState.Disconnecting,
        -> {
          callback?.invoke(KeylessManagerError.NotReadyToConnect)
        }
        KeylessState.Connected,
        KeylessState.Executing,
        -> {
          callback?.invoke(KeylessManagerError.AlreadyConnected)
        }
      }
    } catch (cause: Error) {
      // Only Connecting is rolled back, since the exception can come from client.connect after the
      // state was already set.
      if (state == KeylessState.Connecting) {
        state =
          KeylessState.Disconnected
      }
      // Hand the error to the pending callback, if any
      val pendingCallback = pendingCallback ?: return
      this.pendingCallback = null
      pendingCallback(cause)
    }
  }

  fun disconnect(callback: ((Error?) -> Unit)?) {
    when (this.state) {
      KeylessState.Disconnected -> {
        callback?.invoke(KeylessManagerError.AlreadyDisconnected)
      }
      KeylessState.Disconnecting -> {
        callback?.invoke(KeylessManagerError.NotReadyToDisconnect)
      }
      else -> {
        // notify the callback of any previous operation before it is replaced
        this.pendingCallback?.invoke(KeylessManagerError.ProcessingDisconnect)

        this.state =
          KeylessState.Disconnecting
        this.pendingCallback = callback
        this.client.disconnect()
      }
    }
  }

  /**
   * Executes the given operations, connecting first when disconnected.
   *
   * @param operations the operations to send.
   * @param callback invoked with null on success or with the error.
   */
  fun execute(operations: Set<KeylessOperation>, callback: ((Error?) -> Unit)?) {
    when (this.state) {
      KeylessState.Connected -> {
        executeOperations(operations, callback)
      }
      KeylessState.Executing -> {
        callback?.invoke(KeylessManagerError.AlreadyExecuting)
      }
      // Connects first with a wrapping callback; once connect reports null, execution starts from
      // the Connected state set by onConnected.
      KeylessState.Disconnected -> {
        connect { error ->
          if (error == null) {
            executeOperations(operations, callback)
          } else {
            callback?.invoke(error)
          }
        }
      }
      else -> {
        callback?.invoke(KeylessManagerError.NotReadyToExecute)
      }
    }
  }

  /**
   * Executing and the callback are set before sending, so onOperationsFailed or onCommandError can
   * complete them. If sending throws, the state goes back to Connected and the callback gets that
   * exception.
   */
  private fun executeOperations(operations: Set<KeylessOperation>, callback: ((Error?) -> Unit)?) {
    try {
      this.state =
        KeylessState.Executing
      this.pendingCallback = callback
      this.client.sendOperations(operations, this.keylessToken)
    } catch (e: Error) {
      this.state =
        KeylessState.Connected
      val pendingCallback = this.pendingCallback ?: return
      this.pendingCallback = null
      pendingCallback(e)
    }
  }

  fun getKeylessToken(): String {
    return this.keylessToken
  }

  fun isConnected(): Boolean {
    // Asks the client rather than state, and the first call creates the client.
    return this.client.isConnected
  }

  fun setStateListener(callback: ((KeylessState) -> Unit)?) {
    this.stateListener = callback
    // The new listener is called at once with the current state, so it does not miss the starting
    // value.
    callback?.invoke(state)
  }
}
