// Stand-in for the identity SDK's servers (its gateway REST API and its capture websocket), which
// cannot be had here. It keeps its data in memory and listens on 127.0.0.1 on a free port; the SDK
// reaches it through the system properties idcheckio.gateway.url (RetrofitClient) and
// idcheckio.capture.url (NetworkModule), set to url and wsUrl.
//
// No licence is issued here, so the licence check stays in force: conf/activate refuses every
// activation, the token endpoint knows no client, and every other endpoint asks for a token it
// issued, so all of them refuse. The websocket refuses a session without such a token.
package standin.gateway

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class GatewayStandIn : AutoCloseable {

    /** The licences this gateway knows, by client id: client secret. None are issued. */
    private val licences = ConcurrentHashMap<String, String>()
    /** The access tokens issued, by token: realm. */
    private val tokens = ConcurrentHashMap<String, String>()
    /** The files (folders) created, by uid: their realm. */
    private val files = ConcurrentHashMap<String, String>()
    /** The liveness sessions started, by task uid: the file they belong to. */
    private val livenessTasks = ConcurrentHashMap<String, String>()

    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }

    private val capture = CaptureSocket().apply {
        isReuseAddr = true
        start()
    }

    /** The gateway's base URL, ending with '/'. */
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    /** The capture websocket's URL. */
    val wsUrl: String get() = "ws://127.0.0.1:${capture.boundPort()}/"

    /** The requests received, as "METHOD path", in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        requests.add("$method $path")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        when {
            method == "POST" && path == "/conf/activate" ->
                // No licence is issued here, so no activation is valid.
                reply(exchange, 400, """{"error":"invalid_licence","message":"No valid licence for these credentials."}""")
            method == "POST" && path == "/auth/protocol/openid-connect/token" -> token(exchange, form(body))
            else -> {
                val realm = bearerRealm(exchange)
                    ?: return reply(exchange, 401, """{"error":"unauthorized"}""")
                authorized(exchange, method, path, realm)
            }
        }
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        val clientId = form["client_id"]
        val secret = form["client_secret"]
        if (clientId == null || secret == null || licences[clientId] != secret) {
            return reply(exchange, 401, """{"error":"invalid_client"}""")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = clientId
        reply(exchange, 200, """{"access_token":"$token"}""")
    }

    private fun authorized(exchange: HttpExchange, method: String, path: String, realm: String) {
        val parts = path.trim('/').split('/')
        when {
            method == "GET" && path == "/conf/sdk" ->
                reply(exchange, 200, """{"maxTriesQualityIssues":3}""")
            // cis/v1/{realm}/file
            method == "POST" && parts.size == 4 && parts[3] == "file" -> {
                val uid = UUID.randomUUID().toString()
                files[uid] = parts[2]
                reply(exchange, 200, """{"uid":"$uid"}""")
            }
            // cis/v1/{realm}/file/{uid}/attachment and .../check
            method == "POST" && parts.size == 6 && parts[3] == "file" ->
                if (files[parts[4]] == parts[2]) reply(exchange, 200, """{"uid":"${parts[4]}"}""")
                else reply(exchange, 404, """{"error":"unknown_file"}""")
            // cis/v1/{realm}/liveness?fileUid=...
            method == "POST" && parts.size == 4 && parts[3] == "liveness" -> {
                val fileUid = query(exchange)["fileUid"]
                if (fileUid == null || files[fileUid] != parts[2]) {
                    return reply(exchange, 404, """{"error":"unknown_file"}""")
                }
                val taskUid = UUID.randomUUID().toString()
                livenessTasks[taskUid] = fileUid
                reply(exchange, 200, """{"uid":"$taskUid"}""")
            }
            // cis/v1/{realm}/task/{taskId}
            method == "GET" && parts.size == 5 && parts[3] == "task" ->
                if (livenessTasks.containsKey(parts[4])) reply(exchange, 200, """{"uid":"${parts[4]}","status":"PENDING"}""")
                else reply(exchange, 404, """{"error":"unknown_task"}""")
            else -> reply(exchange, 404, """{"error":"not_found","realm":"$realm"}""")
        }
    }

    private fun bearerRealm(exchange: HttpExchange): String? {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: return null
        return tokens[header.removePrefix("Bearer ").trim()]
    }

    private fun form(body: String): Map<String, String> =
        body.split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun query(exchange: HttpExchange): Map<String, String> = form(exchange.requestURI.rawQuery ?: "")

    private fun reply(exchange: HttpExchange, code: Int, json: String) {
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        http.stop(0)
        capture.stop(1000)
    }

    /**
     * The capture websocket: a session needs a token issued by the gateway (query parameter
     * "token"); the binary messages of an accepted session are echoed back.
     */
    private inner class CaptureSocket : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        @Volatile
        private var listening = 0

        fun boundPort(): Int {
            while (listening == 0) Thread.sleep(10)
            return listening
        }

        override fun onStart() {
            listening = getPort()
        }

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val token = handshake.resourceDescriptor.substringAfter("token=", "").substringBefore('&')
            if (!tokens.containsKey(token)) {
                conn.close(1008, "No valid session token")
            }
        }

        override fun onMessage(conn: WebSocket, message: String) {
            conn.send(message)
        }

        override fun onMessage(conn: WebSocket, message: java.nio.ByteBuffer) {
            conn.send(message)
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {}

        override fun onError(conn: WebSocket?, ex: Exception) {}
    }
}
