// Backend stand-in: the routes of identity documents and their upload, KYC processes and SSO registration, in memory.
package standin.backend

import standin.oidc.OidcStandIn
import java.util.Base64

internal class DocumentRoutes(private val backend: BackendStandIn) {

    /** The document that each image part (named as the project configuration names its parts) belongs to. */
    private val documentTypes = mapOf(
        "idCard" to "ID_CARD", "idCardBackside" to "ID_CARD", "drivingLicenseFrontSide" to "DRIVING_LICENSE",
        "drivingLicenseBackSide" to "DRIVING_LICENSE", "selfPortrait" to "SELF_PORTRAIT", "signedLetter" to "SIGNED_LETTER",
    )
    private val processDocuments = setOf("ID_CARD", "DRIVING_LICENSE", "SELFIE")
    private val completePath = Regex("/api/kyc-processes/([^/]+)/complete")

    /** The outside identity provider that single sign-on signs in with; started with the first SSO configuration asked. */
    val oidc: OidcStandIn by lazy { OidcStandIn().start() }
    private var oidcStarted = false

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        "POST /api/profiles/me/documents" -> uploadDocument(request, replace = false)
        "PATCH /api/profiles/me/documents" -> uploadDocument(request, replace = true)
        "POST /api/kyc-processes" -> createKycProcess(request)
        "GET /api/kyc-supported-documents" -> supportedDocuments(request)
        "GET /api/auth/mobile-sso-config" -> ssoConfiguration()
        "POST /api/oauth2/oidc/v1/token" -> oidc.token(OidcStandIn.query(request.raw)).let { (status, body) -> BackendStandIn.Reply(status, body) }
        "GET /api/oauth2/oidc/v1/userinfo" -> oidc.userInfo(backend.bearer(request))?.let { BackendStandIn.Reply(200, it) }
            ?: throw BackendStandIn.ApiError(401, "005", "Unauthorized")
        "POST /api/users/sso/register" -> registerSsoUser(request)
        else -> completePath.matchEntire(request.path)?.takeIf { request.method == "PATCH" }?.let { completeKycProcess(request, it.groupValues[1]) }
    }

    /** The person the identity provider issued [accessToken] for, once single sign-on has started it. */
    fun ssoIdentity(accessToken: String): OidcStandIn.Identity? = if (oidcStarted) oidc.identityOf(accessToken) else null

    fun stop() {
        if (oidcStarted) oidc.stop()
    }

    /**
     * One image part of a multipart body, named after the document part it shows: POST adds it to
     * its document (created where missing), PATCH replaces the document with its next version;
     * either way the document waits for review.
     */
    private fun uploadDocument(request: BackendStandIn.Request, replace: Boolean): BackendStandIn.Reply = with(backend) {
        val user = requireUser(request)
        val profile = profiles[user.id] ?: throw BackendStandIn.ApiError(404, "120", "Profile does not exist")
        val boundary = request.headers["content-type"].orEmpty().substringAfter("boundary=", "").trim('"')
        val part = request.raw.split("--$boundary").firstOrNull { "filename=" in it.substringBefore("\r\n\r\n") }
        val name = part?.let { Regex("name=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
        if (boundary.isEmpty() || name == null || part.substringAfter("\r\n\r\n", "").trimEnd('\r', '\n').isEmpty()) {
            throw BackendStandIn.ApiError(400, "1001", "A document image is required")
        }
        val type = documentTypes[name] ?: throw BackendStandIn.ApiError(400, "1001", "Unknown document part: $name")
        val existing = profile.documents.firstOrNull { it.type == type }
        if (replace && existing == null) throw BackendStandIn.ApiError(404, "1001", "No document of type $type to replace")
        val version = existing?.version?.plus(if (replace) 1 else 0) ?: 1
        val document = BackendStandIn.Document(existing?.id ?: newId(), type, "PENDING", version)
        profiles[user.id] = BackendStandIn.Profile(user.id, profile.attributes, profile.documents.filter { it.type != type } + document)
        BackendStandIn.Reply(204)
    }

    /**
     * A KYC process for the documents asked: its token is for the identity SDK's licence check,
     * which no key of this build opens, so the SDK refuses it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createKycProcess(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        val user = requireUser(request)
        val attributes = request.attributes("kyc-processes")
        val documents = attributes["processDocuments"] as? List<String> ?: emptyList()
        if (documents.isEmpty() || !processDocuments.containsAll(documents)) throw BackendStandIn.ApiError(400, "1001", "Invalid process documents")
        val process = BackendStandIn.KycProcess(newId(), user.id, "REQUESTED")
        kycProcesses += process
        val token = Base64.getEncoder().encodeToString("kyc-process:${process.id}:${attributes.string("usage")}".toByteArray())
        BackendStandIn.Reply(201, document(resource("kyc-processes-info", process.id, mapOf("token" to token))))
    }

    private fun completeKycProcess(request: BackendStandIn.Request, id: String): BackendStandIn.Reply = with(backend) {
        val user = requireUser(request)
        val process = kycProcesses.firstOrNull { it.id == id && it.userId == user.id }
            ?: throw BackendStandIn.ApiError(404, "2129", "KYC process does not exist")
        process.status = "COMPLETED"
        BackendStandIn.Reply(200, document(resource("kyc-process", process.id, mapOf("status" to process.status))))
    }

    private fun supportedDocuments(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        requireUser(request)
        fun country(iso: String, idCard: Boolean, passport: Boolean, licence: Boolean) =
            mapOf("issuingCountry" to iso, "idCardSupported" to idCard, "passportSupported" to passport, "drivingLicenseSupported" to licence)
        BackendStandIn.Reply(200, document(resource("supported-documents", "me", mapOf(
            "documents" to listOf(country("ES", true, true, true), country("FR", true, true, false), country("GB", false, true, true)),
        ))))
    }

    private fun ssoConfiguration(): BackendStandIn.Reply = with(backend) {
        oidcStarted = true
        BackendStandIn.Reply(200, document(resource("identity-provider-mobile-config", "me", mapOf(
            "providers" to listOf(mapOf(
                "clientId" to oidc.clientId,
                "allowedScopes" to listOf("openid", "email", "profile", "offline_access"),
                "authorizeUrl" to "${oidc.url}/authorize",
                "logoutUrl" to "${oidc.url}/logout",
                "type" to "GOOGLE",
                "name" to "GOOGLE",
            )),
        ))))
    }

    /** The account of the person the identity provider signed in (bearer: its access token), with the phone and consents given. */
    private fun registerSsoUser(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        val identity = oidc.identityOf(bearer(request)) ?: throw BackendStandIn.ApiError(401, "005", "Unauthorized")
        val attributes = request.attributes("register-sso-user")
        if (attributes["termsAndConditionsAccepted"] != true || attributes["privacyAccepted"] != true) {
            throw BackendStandIn.ApiError(400, "1001", "Terms and privacy policy must be accepted")
        }
        if (attributes.string("phoneNumber").isEmpty()) throw BackendStandIn.ApiError(400, "1001", "A phone number is required")
        if (users.values.any { it.email.equals(identity.email, ignoreCase = true) }) throw BackendStandIn.ApiError(409, "2132", "Email already registered")
        val user = BackendStandIn.User(newId(), identity.email, "", "en_GB", attributes.string("phonePrefix"), attributes.string("phoneNumber"), confirmed = true)
        users[user.id] = user
        BackendStandIn.Reply(204)
    }
}
