// Stand-in: the key backend that the key SDK's REST client talks to (mobilevkapi/1/... for virtual
// keys, server time, middleware public key and client devices; /1/syncgateway/... for ECU messages).
// It listens on 127.0.0.1 on a free port, checks each request's HMAC-SHA512 signature against the
// client credentials it knows, keeps keys and ECU messages in memory and answers in the SDK's JSON.
package standin.keybackend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Serves an in-memory key backend over HTTP once start has bound it to a free loopback port, and
 * stop frees that port again. Each request runs under this object's lock: it first needs an
 * x-kaas-apikey header whose HMAC-SHA512 signature matches a secret in clients (401 otherwise),
 * then its method and raw path choose the handler, and anything unmatched gets 404. Virtual keys
 * are built from a registered SharedDevice plus the request's terms, kept in creation order, and
 * re-signed with an RSA key pair made fresh for each instance whenever they change; updating a key
 * also raises its version by one. Keys and ECU messages draw their serial numbers from the same
 * counter. ECU messages are only appended and are read back per shared device, with the rtc/sync
 * route giving just the newest one.
 */
class KeyBackendStandIn(private val clients: Map<String, String>) {

    /** A vehicle's telematics unit known to the backend. */
    class SharedDevice(val id: String, val bluetoothName: String, val serviceUuid: String, val publicKey: String)

    private val devices = mutableMapOf<String, SharedDevice>()
    private val keys = linkedMapOf<String, JsonObject>()
    private val ecuMessages = mutableListOf<JsonObject>()
    private var nextSerial = 1L
    private var nextMessageId = 1L
    private val middlewareKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private var server: HttpServer? = null

    /** Push ids registered by the client devices, by client id. */
    val clientDevices = mutableMapOf<String, String>()

    fun addSharedDevice(device: SharedDevice) = synchronized(this) { devices[device.id] = device }

    /** Starts listening and returns the base URL to give the SDK. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) = synchronized(this) {
        val body = exchange.requestBody.readBytes()
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        val query = parseQuery(exchange.requestURI.rawQuery)
        val clientId = exchange.requestHeaders.getFirst("x-kaas-apikey")
        if (clientId == null || !signatureHolds(exchange, clientId, method, path, body)) {
            return@synchronized reply(exchange, 401, error(401, "Invalid credentials or signature"))
        }
        val json = if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).asJsonObject
        val keyPath = Regex("/mobilevkapi/1/virtualkeys/([^/]+)(/revoke)?").matchEntire(path)
        when {
            method == "GET" && path == "/mobilevkapi/1/virtualkeys" ->
                reply(exchange, 200, JsonObject().apply { add("virtualKeys", JsonArray().also { a -> keys.values.forEach(a::add) }) })
            method == "POST" && path == "/mobilevkapi/1/virtualkeys" -> createKey(exchange, json)
            method == "PUT" && keyPath != null && keyPath.groupValues[2].isEmpty() -> updateKey(exchange, keyPath.groupValues[1], json)
            method == "POST" && keyPath != null -> revokeKey(exchange, keyPath.groupValues[1])
            method == "GET" && path == "/mobilevkapi/1/servertime" ->
                reply(exchange, 200, JsonObject().apply { addProperty("timestamp", java.time.Instant.now().toString()) })
            method == "GET" && path == "/mobilevkapi/1/middlewarepublickey" -> {
                val publicKey = middlewareKeys.public.encoded
                val signature = Signature.getInstance("SHA256withRSA").run { initSign(middlewareKeys.private); update(publicKey); sign() }
                reply(exchange, 200, JsonObject().apply {
                    addProperty("public_key", Base64.getEncoder().encodeToString(publicKey))
                    addProperty("public_key_signature", Base64.getEncoder().encodeToString(signature))
                })
            }
            method == "PUT" && path == "/mobilevkapi/1/clientdevices" -> {
                clientDevices[clientId] = json.get("pushId")?.asString ?: ""
                reply(exchange, 200, JsonObject())
            }
            method == "POST" && path == "/1/syncgateway/ecumessages/mobile" -> {
                json.getAsJsonArray("ecuCommands")?.forEach { command ->
                    val c = command.asJsonObject
                    ecuMessages += JsonObject().apply {
                        addProperty("id", nextMessageId++)
                        addProperty("shared_device_id", c.get("shared_device_id").asString)
                        addProperty("serial_number", nextSerial++)
                        addProperty("encoded_message", c.get("encoded_message").asString)
                    }
                }
                reply(exchange, 200, JsonObject())
            }
            method == "GET" && path == "/1/syncgateway/ecumessages/mobile" -> {
                val wanted = query["sharedDevices"].orEmpty().flatMap { it.split(",") }.toSet()
                reply(exchange, 200, messages { it.get("shared_device_id").asString in wanted })
            }
            method == "GET" && path.startsWith("/syncgateway/v1/syncgateway/ecumessages/shareddevice/") -> {
                val device = path.substringAfterLast('/')
                reply(exchange, 200, messages { it.get("shared_device_id").asString == device })
            }
            method == "GET" && path == "/1/syncgateway/ecumessages/rtc/sync" -> {
                val device = query["sharedDeviceId"]?.firstOrNull()
                val last = ecuMessages.lastOrNull { it.get("shared_device_id").asString == device }
                reply(exchange, 200, JsonObject().apply { if (last != null) add("ecu_message", last) })
            }
            else -> reply(exchange, 404, error(404, "No such endpoint: $method $path"))
        }
    }

    private fun createKey(exchange: HttpExchange, request: JsonObject) {
        val device = devices[request.get("shared_device_id")?.asString]
            ?: return reply(exchange, 404, error(404, "Unknown shared device"))
        val key = JsonObject().apply {
            addProperty("id", request.get("integrator_id")?.asString ?: UUID.randomUUID().toString())
            addProperty("shared_device_id", device.id)
            addProperty("bluetooth_name", device.bluetoothName)
            addProperty("service_uuid", device.serviceUuid)
            addProperty("shared_device_public_key", device.publicKey)
            addProperty("shared_device_module_type", "BLE")
            addProperty("serial_number", nextSerial++)
            addProperty("ecu_message_version", 1)
            addProperty("version", 1)
            addProperty("device_filter_key", device.bluetoothName)
        }
        applyTerms(key, request)
        sign(key)
        keys[key.get("id").asString] = key
        reply(exchange, 200, JsonObject().apply { add("virtualKey", key) })
    }

    private fun updateKey(exchange: HttpExchange, id: String, request: JsonObject) {
        val key = keys[id] ?: return reply(exchange, 404, error(404, "Unknown virtual key"))
        applyTerms(key, request)
        key.addProperty("version", key.get("version").asLong + 1)
        sign(key)
        reply(exchange, 200, JsonObject().apply { add("virtualKey", key) })
    }

    private fun revokeKey(exchange: HttpExchange, id: String) {
        val key = keys.remove(id) ?: return reply(exchange, 404, error(404, "Unknown virtual key"))
        reply(exchange, 200, JsonObject().apply { add("virtualKey", key) })
    }

    private fun applyTerms(key: JsonObject, request: JsonObject) {
        for ((from, to) in listOf(
            "validity_start_date" to "validity_start_date",
            "validity_end_date" to "validity_end_date",
            "client_device_actions_allowed" to "client_device_actions_allowed",
            "client_device_number_of_actions_allowed" to "client_device_number_of_actions_allowed",
            "client_device_public_key_online_flag" to "client_device_public_key_online_flag"
        )) {
            request.get(from)?.let { key.add(to, it) }
        }
    }

    /** The middleware signs the key's terms so the vehicle can trust them. */
    private fun sign(key: JsonObject) {
        key.remove("signature_middleware")
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(middlewareKeys.private); update(key.toString().toByteArray()); sign()
        }
        key.addProperty("signature_middleware", Base64.getEncoder().encodeToString(signature))
    }

    private fun messages(filter: (JsonObject) -> Boolean) =
        JsonObject().apply { add("ecu_message", JsonArray().also { a -> ecuMessages.filter(filter).forEach(a::add) }) }

    /** The SDK signs "apikey+METHOD+host+path+md5(body)" with HMAC-SHA512 of the client secret. */
    private fun signatureHolds(exchange: HttpExchange, clientId: String, method: String, path: String, body: ByteArray): Boolean {
        val secret = clients[clientId] ?: return false
        val given = exchange.requestHeaders.getFirst("x-kaas-signature") ?: return false
        val host = exchange.requestHeaders.getFirst("Host")?.substringBefore(':') ?: return false
        val signedPath = path.replace("/mobilevkapi", "").replace("/1/syncgateway", "")
        val md5 = if (method == "GET") "" else Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body))
        val mac = Mac.getInstance("HmacSHA512").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA512")) }
        val expected = Base64.getEncoder().encodeToString(mac.doFinal("$clientId+$method+$host+$signedPath+$md5".toByteArray()))
        return MessageDigest.isEqual(expected.toByteArray(), given.toByteArray())
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.groupBy(
            { URLDecoder.decode(it.substringBefore('='), "UTF-8") },
            { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        )

    private fun error(code: Int, message: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        addProperty("error", message)
    }

    private fun reply(exchange: HttpExchange, status: Int, json: JsonObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
