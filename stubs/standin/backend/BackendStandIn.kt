// Stand-in for the app's REST backend (JSON:API, application/vnd.api+json): a small HTTP server on
// 127.0.0.1 that keeps its data in memory and serves the endpoints the app's Retrofit services call.
package standin.backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsServer
import standin.tls.StandInTls
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Users, sessions, profiles, devices, KYC processes and projects live in memory for as long as the
 * server runs. Confirmation codes that the real backend would mail or text are printed and can be
 * read back with [confirmationCode].
 */
class BackendStandIn(private val accessTokenLifetimeMs: Long = 60 * 60 * 1000L) {

    /**
     * The seeded account (these e-mail and password, already confirmed, with a verified profile
     * and both documents verified) and the one seeded project with this tenant, code and name are
     * made in init; any other user exists only after sign-up.
     */
    companion object {
        const val USER_EMAIL = "driver@example.com"
        const val USER_PASSWORD = "Stand-in-Pass-1"
        const val TENANT_ID = "standin-tenant"
        const val PROJECT_CODE = "STANDIN"
        const val PROJECT_NAME = "Stand-in project"
        private const val JSON_API = "application/vnd.api+json"
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    }

    internal class ApiError(val status: Int, val code: String, val title: String) : Exception(title)

    internal class Reply(val status: Int, val body: Map<String, Any?>? = null)

    internal class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: Map<String, Any?>,
        val raw: String = "",
    )

    internal class User(
        val id: String,
        var email: String,
        var passwordHash: String,
        var locale: String,
        var phonePrefix: String,
        var phoneNumber: String,
        var confirmed: Boolean,
    )

    internal class Session(val userId: String, val refreshToken: String)

    internal class AccessToken(val session: Session, val expiresAt: Long)

    internal class Document(val id: String, val type: String, val status: String, val version: Int)

    internal class Profile(
        val userId: String,
        val attributes: Map<String, Any?>,
        val documents: List<Document>,
    )

    internal class KycProcess(val id: String, val userId: String, var status: String)

    private class Project(val id: String, val tenantId: String, val code: String, val name: String, val anonymousToken: String)

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val random = SecureRandom()
    /**
     * Guards every map below: handle runs each route inside synchronized(lock), so requests from
     * the cached thread pool are served one at a time against the plain, unsynchronized
     * collections.
     */
    private val lock = Any()

    internal val users = mutableMapOf<String, User>()
    private val sessions = mutableMapOf<String, Session>()
    private val accessTokens = mutableMapOf<String, AccessToken>()
    internal val profiles = mutableMapOf<String, Profile>()
    private val devices = mutableMapOf<String, Map<String, Any?>>()
    internal val kycProcesses = mutableListOf<KycProcess>()
    private val projects = mutableListOf<Project>()
    private val codes = mutableMapOf<String, String>()

    /** The routes of each part of the app, each in a file of its own beside this one; the first that answers wins. */
    internal val booking = BookingRoutes(this)
    internal val map = MapRoutes(this) // its stations park the booking part's fleet
    internal val account = AccountRoutes(this)
    internal val trip = TripRoutes(this)
    internal val wallet = WalletRoutes(this)
    internal val walletOrder = WalletOrderRoutes(this)
    internal val other = OtherRoutes(this)
    internal val tripEnd = TripEndRoutes(this)
    internal val documents = DocumentRoutes(this)
    internal val vehicleDetail = VehicleDetailRoutes(this)
    internal val mapDiscovery = MapDiscoveryRoutes(this)
    private val parts = listOf(trip::editRoute, mapDiscovery::route, vehicleDetail::route, map::route, account::route, booking::route, trip::route, wallet::route, walletOrder::route, other::route, tripEnd::route, documents::route)

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val baseUrl: String
        get() = checkNotNull(server) { "not started" }.let { "${if (it is HttpsServer) "https" else "http"}://127.0.0.1:${it.address.port}" }

    /** The id of the seeded project (and of its one service). */
    internal val projectId: String get() = synchronized(lock) { projects.first { it.code == PROJECT_CODE }.id }

    /** The anonymous token of the seeded project. */
    val anonymousToken: String
        get() = synchronized(lock) { projects.first { it.code == PROJECT_CODE }.anonymousToken }

    /** The id of the user with [email]. */
    internal fun userId(email: String): String = synchronized(lock) { users.values.first { it.email == email }.id }

    init {
        val user = User(newId(), USER_EMAIL, hash(USER_PASSWORD), "en_GB", "+44", "7700900123", confirmed = true)
        users[user.id] = user
        profiles[user.id] = Profile(
            user.id,
            mapOf(
                "name" to "Alex",
                "surname" to "Driver",
                "birthDate" to "1990-04-12",
                "address" to mapOf("street" to "1 Example Street", "flat" to "2A", "postalCode" to "10001", "city" to "Example City"),
                "status" to "VERIFIED",
                "cardStatusExtended" to "AUTHORIZED",
            ),
            listOf(Document(newId(), "ID_CARD", "VERIFIED", 1), Document(newId(), "DRIVING_LICENSE", "VERIFIED", 1)),
        )
        projects += Project(newId(), TENANT_ID, PROJECT_CODE, PROJECT_NAME, newToken())
    }

    /** Starts it on a free port; [https] serves it over https (certificate of standin.tls.StandInTls), as the start command does. */
    fun start(https: Boolean = false): BackendStandIn {
        // Port 0 lets the system pick a free port, and the loopback address keeps the server
        // local; baseUrl reads the chosen port back from the running server.
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), 0)
        val httpServer = if (!https) HttpServer.create(address, 0) else HttpsServer.create(address, 0).also(StandInTls::serve)
        val pool = Executors.newCachedThreadPool()
        httpServer.executor = pool
        httpServer.createContext("/") { exchange -> exchange.use { handle(it) } }
        httpServer.start()
        server = httpServer
        executor = pool
        return this
    }

    fun stop() {
        documents.stop()
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** The last sign-up or password-recovery code "sent" to [email], or null. */
    fun confirmationCode(email: String): String? = synchronized(lock) { codes[email.lowercase()] }

    //region HTTP

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val request = readRequest(exchange)
            synchronized(lock) { route(request) }
        } catch (e: ApiError) {
            errorReply(e)
        } catch (e: Exception) {
            // Any other failure, such as malformed JSON or a failed cast in a route, is answered
            // as 400 with code 1001 and the exception's message, never as a server error.
            errorReply(ApiError(400, "1001", e.message ?: e.javaClass.simpleName))
        }
        val bytes = reply.body?.let { mapAdapter.toJson(it).toByteArray() }
        if (bytes != null) exchange.responseHeaders.set("Content-Type", JSON_API)
        // A length of -1 tells HttpExchange there is no body, so 204 replies and any others
        // without a body send neither content nor Content-Type.
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1L)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun readRequest(exchange: HttpExchange): Request {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val key = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        // Header names are lowercased and only the first value of each is kept, so routes look
        // headers up by lowercase name (authorization, tenant-id, project-id, service-id).
        val headers = exchange.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.first() }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        // A multipart body is kept whole as text under multipart, and a non-blank body that is not
        // a JSON object becomes an empty map, which Request.data then refuses with 400.
        val body = if (text.isBlank()) emptyMap() else if (headers["content-type"].orEmpty().startsWith("multipart/")) mapOf("multipart" to text)
            else if (!text.trimStart().startsWith("{")) emptyMap() else mapAdapter.fromJson(text) ?: emptyMap()
        return Request(exchange.requestMethod, exchange.requestURI.path, query, headers, body, text)
    }

    private fun route(request: Request): Reply = when ("${request.method} ${request.path}") {
        "GET /api/mobile-configurations/me" -> Reply(200, document(mobileConfiguration()))
        "GET /api/customer-requirements-configurations/me" -> Reply(200, document(customerRequirements()))
        "POST /api/user-devices/me" -> registerDevice(request)
        "PATCH /api/language-preference/set" -> setLanguagePreference(request)
        "GET /api/users/me" -> Reply(200, document(userResource(requireUser(request))))
        "GET /api/profiles/me" -> getProfile(request)
        "GET /api/kyc-processes" -> getKycProcess(request)
        "GET /api/anonymous-tokens" -> getAnonymousTokens(request)
        "GET /api/project-access-codes" -> getProjectCodes(request)
        "GET /api/auth/services" -> getAuthServices(request)
        "GET /api/mobile-app-service-configurations/me" -> getServiceConfiguration(request)
        "POST /api/users" -> signUp(request)
        "POST /api/auth/commands" -> authCommand(request)
        else -> parts.firstNotNullOfOrNull { it(request) }
            ?: throw ApiError(404, "001", "No such endpoint: ${request.method} ${request.path}")
    }

    private fun errorReply(error: ApiError) = Reply(
        error.status,
        mapOf("errors" to listOf(mapOf("status" to error.status.toString(), "code" to error.code, "title" to error.title, "detail" to error.title))),
    )

    //endregion

    //region JSON:API

    internal fun resource(type: String, id: String, attributes: Map<String, Any?>, relationships: Map<String, Any?>? = null): Map<String, Any?> =
        buildMap {
            put("type", type)
            put("id", id)
            put("attributes", attributes.filterValues { it != null })
            relationships?.let { put("relationships", it) }
        }

    internal fun document(data: Any, included: List<Map<String, Any?>> = emptyList()): Map<String, Any?> =
        if (included.isEmpty()) mapOf("data" to data) else mapOf("data" to data, "included" to included)

    @Suppress("UNCHECKED_CAST")
    internal fun Request.data(type: String? = null): Map<String, Any?> {
        val data = body["data"] as? Map<String, Any?> ?: throw ApiError(400, "1001", "A JSON:API document with data is required")
        if (type != null && data["type"] != type) throw ApiError(400, "1001", "Expected a resource of type $type")
        return data
    }

    @Suppress("UNCHECKED_CAST")
    internal fun Request.attributes(type: String? = null): Map<String, Any?> =
        data(type)["attributes"] as? Map<String, Any?> ?: emptyMap()

    internal fun Map<String, Any?>.string(name: String): String = (this[name] as? String).orEmpty().trim()

    //endregion

    //region Tokens and users

    internal fun newId(): String = UUID.randomUUID().toString()

    internal fun newToken(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun newCode(email: String): String {
        // Six digits, zero-padded (42 gives 000042); only the latest code per lowercased e-mail is
        // kept, and requireCode removes it once it matches, so each code works once.
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[email.lowercase()] = code
        println("Backend stand-in: confirmation code for $email is $code")
        return code
    }

    private fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun findUser(email: String): User? = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    private fun requireEmail(email: String): User {
        if (!EMAIL.matches(email)) throw ApiError(400, "117", "Invalid email")
        return findUser(email) ?: throw ApiError(400, "128", "Email does not exist")
    }

    private fun requireCode(email: String, code: String) {
        if (code.isEmpty() || codes[email.lowercase()] != code) throw ApiError(400, "129", "Confirmation code does not match")
        codes.remove(email.lowercase())
    }

    internal fun bearer(request: Request): String? =
        request.headers["authorization"]?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    internal fun requireToken(request: Request): AccessToken {
        val token = bearer(request)?.let { accessTokens[it] ?: providerToken(it) }
        // Tokens are checked against the clock on every request; a single sign-on token built by
        // providerToken carries Long.MAX_VALUE and so never expires here.
        if (token == null || token.expiresAt < System.currentTimeMillis()) throw ApiError(401, "005", "Unauthorized")
        return token
    }

    internal fun requireUser(request: Request): User =
        users[requireToken(request).session.userId] ?: throw ApiError(400, "138", "User does not exist")

    /** The types of the user's documents that are verified. */
    internal fun verifiedDocuments(userId: String): Set<String> =
        profiles[userId]?.documents.orEmpty().filter { it.status == "VERIFIED" }.map { it.type }.toSet()

    /**
     * A single sign-on session's token (the identity provider's access token) stands for the account with the
     * provider person's e-mail; a person with no account yet is no user (404), whose account the app completes.
     */
    private fun providerToken(token: String): AccessToken? {
        val identity = documents.ssoIdentity(token) ?: return null
        val user = findUser(identity.email) ?: throw ApiError(404, "138", "User does not exist")
        return AccessToken(Session(user.id, token), Long.MAX_VALUE)
    }

    private fun issueAccessToken(session: Session): String {
        val token = newToken()
        accessTokens[token] = AccessToken(session, System.currentTimeMillis() + accessTokenLifetimeMs)
        return token
    }

    private fun revoke(session: Session) {
        sessions.remove(session.refreshToken)
        accessTokens.values.removeAll { it.session === session }
    }

    private fun userResource(user: User) = resource(
        "users", user.id,
        mapOf("locale" to user.locale, "email" to user.email, "mobilePhonePrefix" to user.phonePrefix, "mobilePhoneNumber" to user.phoneNumber),
    )

    //endregion

    //region Endpoints

    private fun signUp(request: Request): Reply {
        val attributes = request.attributes("users")
        val email = attributes.string("email")
        val password = attributes["password"] as? String ?: ""
        if (!EMAIL.matches(email)) throw ApiError(400, "117", "Invalid email")
        if (password.isBlank()) throw ApiError(400, "137", "Invalid password")
        if (attributes["termsAndConditionsAccepted"] != true || attributes["privacyAccepted"] != true) {
            throw ApiError(400, "1001", "Terms and privacy policy must be accepted")
        }
        if (findUser(email) != null) throw ApiError(409, "117", "Email already registered")
        val user = User(
            newId(), email, hash(password), attributes.string("locale"),
            attributes.string("mobilePhonePrefix"), attributes.string("mobilePhoneNumber"), confirmed = false,
        )
        users[user.id] = user
        newCode(email)
        return Reply(201, document(userResource(user)))
    }

    private fun authCommand(request: Request): Reply {
        val data = request.data()
        val attributes = request.attributes()
        return when (data["type"]) {
            "sign-in" -> {
                val user = requireEmail(attributes.string("email"))
                if (user.passwordHash != hash(attributes["password"] as? String ?: "")) throw ApiError(400, "103", "Invalid credentials")
                if (!user.confirmed) throw ApiError(400, "104", "User not confirmed")
                val session = Session(user.id, newToken())
                sessions[session.refreshToken] = session
                val accessToken = issueAccessToken(session)
                Reply(200, document(resource("sign-in", user.id, mapOf("accessToken" to accessToken, "refreshToken" to session.refreshToken))))
            }
            "refresh-token" -> {
                val session = sessions[attributes.string("refreshToken")] ?: throw ApiError(403, "005", "Invalid refresh token")
                if (session.userId !in users) throw ApiError(400, "138", "User does not exist")
                Reply(200, document(resource("refresh-token", session.userId, mapOf("accessToken" to issueAccessToken(session)))))
            }
            "sign-out" -> {
                revoke(requireToken(request).session)
                Reply(204)
            }
            "confirm-sign-up" -> {
                val email = attributes.string("email")
                val user = requireEmail(email)
                requireCode(email, attributes.string("confirmationCode"))
                user.confirmed = true
                Reply(204)
            }
            "resend-sign-up-code" -> {
                val email = attributes.string("email")
                if (requireEmail(email).confirmed) throw ApiError(400, "1001", "User already confirmed")
                newCode(email)
                Reply(204)
            }
            "forgot-password" -> {
                val email = attributes.string("email")
                requireEmail(email)
                newCode(email)
                Reply(204)
            }
            "confirm-forgotten-password" -> {
                val email = attributes.string("email")
                val user = requireEmail(email)
                val password = attributes["password"] as? String ?: ""
                if (password.isBlank()) throw ApiError(400, "137", "Invalid password")
                requireCode(email, attributes.string("confirmationCode"))
                user.passwordHash = hash(password)
                user.confirmed = true
                // filter copies the matching sessions into a list first, because revoke removes
                // from sessions, which would break an iteration over sessions.values directly.
                sessions.values.filter { it.userId == user.id }.forEach(::revoke)
                Reply(204)
            }
            else -> throw ApiError(400, "1001", "Unknown command: ${data["type"]}")
        }
    }

    private fun registerDevice(request: Request): Reply {
        val user = requireUser(request)
        val attributes = request.attributes("user-devices")
        val device = listOf("appVersion", "osName", "osVersion", "appName").associateWith { attributes.string(it) }
        devices[user.id] = device
        return Reply(201, document(resource("user-devices", user.id, device)))
    }

    private fun setLanguagePreference(request: Request): Reply {
        val user = requireUser(request)
        val locale = request.attributes("language-preference").string("locale")
        if (locale.isEmpty()) throw ApiError(400, "118", "Invalid locale")
        user.locale = locale
        return Reply(204)
    }

    private fun getProfile(request: Request): Reply {
        val user = requireUser(request)
        val profile = profiles[user.id] ?: throw ApiError(404, "120", "Profile does not exist")
        val include = request.query["include"].orEmpty().split(',').map { it.trim() }
        val documents = profile.documents.map { resource("documents", it.id, mapOf("status" to it.status, "type" to it.type, "version" to it.version)) }
        val relationships = mapOf(
            "user" to mapOf("data" to mapOf("type" to "users", "id" to user.id)),
            "documents" to mapOf("data" to documents.map { mapOf("type" to "documents", "id" to it["id"]) }),
        )
        val included = (if ("user" in include) listOf(userResource(user)) else emptyList()) +
            (if ("documents" in include) documents else emptyList())
        return Reply(200, document(resource("profiles", user.id, profile.attributes, relationships), included))
    }

    private fun getKycProcess(request: Request): Reply {
        val user = requireUser(request)
        val status = request.query["filter[status]"]
        val process = kycProcesses.firstOrNull { it.userId == user.id && (status == null || it.status == status) }
            ?: throw ApiError(404, "2129", "KYC process does not exist")
        return Reply(200, document(resource("kyc-process", process.id, mapOf("status" to process.status))))
    }

    private fun getAnonymousTokens(request: Request): Reply {
        val tenantId = request.query["filter[tenantId]"].orEmpty()
        val code = request.query["filter[code]"].orEmpty()
        val matches = projects.filter { (tenantId.isEmpty() || it.tenantId == tenantId) && (code.isEmpty() || it.code.equals(code, ignoreCase = true)) }
        return Reply(200, document(matches.map { resource("anonymous-token", it.id, mapOf("token" to it.anonymousToken)) }))
    }

    private fun getProjectCodes(request: Request): Reply {
        val tenantId = request.headers["tenant-id"].orEmpty()
        val matches = projects.filter { tenantId.isEmpty() || it.tenantId == tenantId }
        return Reply(200, document(matches.map { resource("project", it.id, mapOf("code" to it.code, "name" to it.name)) }))
    }

    /** Each project's default sharing service and the map's other services (MapRoutes.services); a project-id header narrows the list to that project. */
    private fun getAuthServices(request: Request): Reply {
        val projectId = request.headers["project-id"].orEmpty()
        val matches = projects.filter { projectId.isEmpty() || it.id == projectId || it.code.equals(projectId, ignoreCase = true) }
        // The map's services are listed only when some project matched, so an unknown project-id
        // header gives an empty list.
        return Reply(200, document(matches.map { resource("service", it.id, mapOf("name" to it.name, "default" to true, "modality" to "sharing")) } +
            map.services.filter { matches.isNotEmpty() }.map { resource("service", it.id, mapOf("name" to it.name, "default" to false, "modality" to it.modality)) }))
    }

    /**
     * The configuration of the service that the service-id header names: its modality and timing type (the default's sharing,
     * realtime), bookable up to 7 days ahead for up to 3 days; a sharing service asks for issues to be reported before the
     * trip starts (`torreTix`, with up to four photos).
     */
    private fun getServiceConfiguration(request: Request): Reply {
        val serviceId = request.headers["service-id"].orEmpty()
        val service = map.services.firstOrNull { it.id == serviceId }
        // The service id is looked up first among projects (the default service) and then among
        // the map's services; an id found in neither gives 404.
        val (name, default) = projects.firstOrNull { it.id == serviceId }?.let { it.name to true } ?: service?.let { it.name to false }
            ?: throw ApiError(404, "001", "Service does not exist")
        val modality = service?.modality ?: "sharing"
        // The reservation limits are in minutes: 10080 is 7 days and 4320 is 3 days; torreTix is
        // null for other modalities, and resource then drops it from the attributes.
        return Reply(200, document(resource("mobile-app-service-configuration", serviceId, mapOf("name" to name, "default" to default, "modality" to modality, "timezone" to "UTC", "beldeLinSelectionTypes" to listOf("mapMarker"),
            "bookingTrip" to mapOf("timingType" to (service?.timingType ?: "realtime"), "minReservationTimeInAdvance" to 0, "maxReservationTimeInAdvance" to 10080, "maxReservationDuration" to 4320),
            "torreTix" to mapOf("types" to listOf("beforeBooking"), "minimumPhotos" to 0, "maximumPhotos" to 4).takeIf { modality == "sharing" }))))
    }

    //endregion

    //region Configuration

    private fun mobileConfiguration(): Map<String, Any?> {
        fun menuItem(type: String, label: String) = mapOf("type" to type, "label" to label, "url" to "$baseUrl/legal/$type", "visible" to true)
        fun field(name: String) = mapOf("name" to name, "optional" to false, "editable" to true)
        fun part(type: String, name: String) = mapOf("type" to type, "name" to name)
        fun doc(type: String, name: String, parts: List<Map<String, String>>) =
            mapOf("name" to name, "type" to type, "optional" to false, "editable" to true, "visibleInRegistration" to true, "parts" to parts)
        return resource(
            "mobile-project", "me",
            mapOf(
                "menuItems" to listOf(
                    menuItem("terms-and-conditions", "Terms and conditions"),
                    menuItem("privacy-policy", "Privacy policy"),
                    menuItem("faqs", "FAQs"),
                    menuItem("about-us", "About us"),
                    menuItem("custom-link", "Service news"),
                ),
                "fields" to listOf(field("name"), field("surname"), field("birthDate"), field("address")),
                "documents" to listOf(
                    doc("ID_CARD", "ID card", listOf(part("FRONT", "idCard"))),
                    doc("ID_CARD_BACKSIDE", "idCardBackside", emptyList()),
                    doc("DRIVING_LICENSE", "Driving licence", listOf(part("FRONT", "drivingLicenseFrontSide"), part("BACKSIDE", "drivingLicenseBackSide"))),
                    // Asked by the service (MapDiscoveryRoutes.requiredDocuments), not at registration.
                    doc("SELF_PORTRAIT", "Self portrait", listOf(part("FRONT", "selfPortrait"))) + ("visibleInRegistration" to false),
                ),
                "paymentMethodEnabled" to true,
                "walletConfiguration" to mapOf(
                    "enabled" to true,
                    "sections" to mapOf(
                        "tariffAndPassesEnabled" to true,
                        "voucherEnabled" to true,
                        "creditEnabled" to true,
                        "paymentMethodEnabled" to true,
                        "subscriptionEnabled" to true,
                    ),
                ),
                "contactsConfiguration" to mapOf(
                    "contactsItems" to listOf(mapOf("type" to "EMAIL", "value" to "support@example.com", "visible" to true)),
                ),
            ),
        )
    }

    private fun customerRequirements(): Map<String, Any?> = resource(
        "customer-requirements-configurations", "me",
        mapOf("fields" to listOf("NAME", "SURNAME", "BIRTH_DATE", "ADDRESS"), "documents" to listOf("ID_CARD", "DRIVING_LICENSE")),
    )

    //endregion
}

/** Runs the stand-in alone and prints its base URL. */
fun main() {
    val backend = BackendStandIn().start()
    println(backend.baseUrl)
    Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
}
