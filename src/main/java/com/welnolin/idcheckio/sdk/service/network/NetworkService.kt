/*
 * Manages one WebSocket connection and reports its life cycle to an INetworkCallback as protobuf
 * NetworkEvent messages. connect() builds a client through init(), which adds the token to the URL
 * as a query parameter, and then starts it. Binary frames from the server are wrapped in a
 * NetworkMessage and passed to onServerMessage, while sendMessage writes raw bytes out. close(),
 * disconnect() and some error paths clear the client reference, so the next connect() builds a
 * fresh client. The anonymous client's callbacks read and reset the shared mWebSocketClient field.
 */
package com.welnolin.idcheckio.sdk.service.network

import org.java_websocket.handshake.ServerHandshake
import android.net.Uri
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.module.network.INetworkCallback
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.google.protobuf.ByteString
import org.java_websocket.client.WebSocketClient
import org.java_websocket.exceptions.WebsocketNotConnectedException
import java.net.URI
import java.net.URISyntaxException
import java.nio.ByteBuffer
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSession

class NetworkService(internal val iNetworkCallback: INetworkCallback) {
    companion object {
        private const val TAG = "NetworkService"
    }

    /**
     * Null before the first connect() and after disconnect(). A client that closed without
     * disconnect() being called stays here until connect() replaces it.
     */
    internal var mWebSocketClient: WebSocketClient? = null

    private fun init(url: String, token: String) {
        try {
            // The token is appended as a query parameter whose value Uri.Builder encodes, and any
            // query already in url is kept.
            val uriBuilder = Uri.parse(url).buildUpon()
            uriBuilder.appendQueryParameter("token", token)
            // This conversion can throw URISyntaxException. In that case mWebSocketClient keeps
            // its previous value, which may be null or an old closed client.
            val uri = URI(uriBuilder.build().toString())
            LoggingService.writeLog(TAG, "Opening connection for LIVENESS to uri : '$uri'", EnumLogLevel.DEBUG)
            mWebSocketClient = object : WebSocketClient(uri) {
                override fun onOpen(handshakedata: ServerHandshake?) {
                    LoggingService.writeLog(TAG, "The connection has been opened successfully with $uri", EnumLogLevel.DEBUG)

                    // Reports CONNECTED with the message "Success" once the opening handshake has
                    // completed.
                    iNetworkCallback.onNetworkEvent(
                            ZmqProtobuf.NetworkEvent.newBuilder()
                                    .setKind(ZmqProtobuf.NetworkEvent.Kind.CONNECTED)
                                    .setMessage("Success")
                                    .build()
                    )
                }

                // Text frames are only logged and are never passed to the callback.
                override fun onMessage(message: String?) {
                    LoggingService.writeLog(TAG, "A message has been received from server : $message", EnumLogLevel.DEBUG)
                }

                // The buffer's remaining bytes are copied into a ByteString and delivered as the
                // NetworkMessage data.
                override fun onMessage(bytes: ByteBuffer) {
                    LoggingService.writeLog(TAG, "A message has been received from server", EnumLogLevel.DEBUG)
                    iNetworkCallback.onServerMessage(
                            ZmqProtobuf.NetworkMessage.newBuilder()
                                    .setData(ByteString.copyFrom(bytes))
                                    .build()
                    )
                }

                override fun onClose(code: Int, reason: String?, remote: Boolean) {
                    LoggingService.writeLog(TAG, "onClose(mWebSocketClient == null? ${mWebSocketClient == null}) -> code=$code, reason=$reason, remote=$remote", EnumLogLevel.DEBUG)
                    // 1000 is the normal closure code
                    when (code) {
                        1000 -> LoggingService.writeLog(TAG, "The connection has been closed successfully.", EnumLogLevel.DEBUG)
                        else -> {
                            LoggingService.writeLog(TAG, "Something happened and the connection has been closed : code : $code, reason : $reason, remote : $remote.", EnumLogLevel.ERROR, Exception(reason))
                            // On an abnormal close started by the server, the client is also
                            // closed and the field is reset to null, so the next connect() creates
                            // a new client. An abnormal close started locally keeps the reference.
                            if (remote) {
                                disconnect()
                            }
                        }
                    }

                    // DISCONNECTED is sent for every close, normal or not, and carries the close
                    // code and reason.
                    iNetworkCallback.onNetworkEvent(
                            ZmqProtobuf.NetworkEvent.newBuilder()
                                    .setKind(ZmqProtobuf.NetworkEvent.Kind.DISCONNECTED)
                                    .setCode(code)
                                    .setMessage(reason)
                                    .build()
                    )
                }

                // Errors are reported as DISCONNECTED with code -1 and the exception's message, or
                // an empty message when there is none.
                override fun onError(ex: Exception?) {
                    LoggingService.writeLog(TAG, "An error happened with the websocket", EnumLogLevel.ERROR, ex)
                    iNetworkCallback.onNetworkEvent(
                            ZmqProtobuf.NetworkEvent.newBuilder()
                                    .setCode(-1)
                                    .setKind(ZmqProtobuf.NetworkEvent.Kind.DISCONNECTED)
                                    .setMessage(ex?.message ?: "")
                                    .build()
                    )
                    // The client is dropped after the error has been reported, so the next
                    // connect() calls init() again.
                    disconnect()
                }

                override fun onSetSSLParameters(sslParameters: SSLParameters) {
                    super.onSetSSLParameters(sslParameters)
                }
            }
        } catch (e: URISyntaxException) {
            LoggingService.writeLog(TAG, "Failed to create URI for falcon.", EnumLogLevel.ERROR, e)
        }
    }

    private fun acceptAnyHost(host: String, ssl: SSLSession) = true

    /**
     * Acts only on an open client. It emits ABORTED first, and then disconnect() closes the client
     * and forgets it.
     */
    fun close() {
        if (mWebSocketClient != null && mWebSocketClient!!.isOpen) {
            iNetworkCallback.onNetworkEvent(
                    ZmqProtobuf.NetworkEvent.newBuilder()
                            .setKind(ZmqProtobuf.NetworkEvent.Kind.ABORTED)
                            .build()
            )
            this.disconnect()
        }
    }

    /**
     * A null token skips all work and only logs an error. With a closed client, init() builds a
     * new one and connect() starts it. With an open client, the call is logged as a warning and
     * returns.
     */
    fun connect(url: String, token: String?) {
        LoggingService.writeLog(TAG, "connect(url=$url)", EnumLogLevel.DEBUG)
        try {
            if (token != null) {
                // A client that exists but is neither open nor closed, for example one still
                // connecting, is not replaced, and connect() is called on it again.
                if (mWebSocketClient == null || mWebSocketClient!!.isClosed)
                    init(url, token)
                if (mWebSocketClient != null && mWebSocketClient!!.isOpen) {
                    LoggingService.writeLog(TAG, "connect() called when WebSocket client already connected", EnumLogLevel.WARN)
                    return
                }
                // A local copy of the mutable field lets the null check smart-cast.
                val client = mWebSocketClient
                if (client != null) {
                    client.connect()
                    return
                }
            }
            // Reached without a token, or when no client could be created
            LoggingService.writeLog(TAG, "Failed to create URI for falcon : no token provided", EnumLogLevel.ERROR)
        } catch (e: IllegalStateException) {
            // Calling connect() on a client that has already been started throws
            // IllegalStateException. Here it becomes a DISCONNECTED event with code -1 instead of
            // propagating.
            LoggingService.writeLog(TAG, "Trying to reuse the webSocket ! It must be recreated", EnumLogLevel.INFO, e)
            iNetworkCallback.onNetworkEvent(
                    ZmqProtobuf.NetworkEvent.newBuilder()
                            .setKind(ZmqProtobuf.NetworkEvent.Kind.DISCONNECTED)
                            .setCode(-1)
                            .setMessage(e.message ?: "")
                            .build()
            )
        }
    }

    /**
     * The close is requested and the reference is cleared at once, so the isOpen checks in close()
     * and connect() see no client afterwards.
     */
    fun disconnect() {
        mWebSocketClient?.close()
        mWebSocketClient = null
    }

    fun sendMessage(byteArray: ByteArray) {
        try {
            // With no client, nothing is sent and no event is raised.
            mWebSocketClient?.send(byteArray)
            LoggingService.writeLog(TAG, "Network message send", EnumLogLevel.DEBUG)
        } catch (e: WebsocketNotConnectedException) {
            // A send on an unconnected client becomes a DISCONNECTED event without a code or
            // message. The client reference is not reset here.
            LoggingService.writeLog(TAG, "Network message not send", EnumLogLevel.INFO, e)
            iNetworkCallback.onNetworkEvent(
                    ZmqProtobuf.NetworkEvent.newBuilder()
                            .setKind(ZmqProtobuf.NetworkEvent.Kind.DISCONNECTED)
                            .build()
            )
        }
    }
}
