// Backend stand-in: the user card's link at a vehicle (QR scan, then the vehicle's card reader), in memory.
package standin.backend

/**
 * A QR scan of a vehicle starts a card scan at that vehicle's reader; the app then polls the scan. The reader is a
 * device that is not rebuilt: it reads no card, so each scan ends timed out (code 2124) when polled.
 */
internal class WalletOrderRoutes(private val backend: BackendStandIn) {

    /** A card scan started by [userId] at the vehicle [vin]. */
    class CardScan(val id: String, val userId: String, val vin: String)

    val scans = mutableListOf<CardScan>()

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        val path = request.path.trimEnd('/').split('/').drop(1)
        return when {
            request.method == "POST" && request.path == "/api/users/me/cards/scan" -> startScan(request)
            // No payment card is ever added (card payments are not rebuilt): the user's active cards are none.
            request.method == "GET" && request.path == "/api/payments/cards" -> {
                backend.requireUser(request)
                BackendStandIn.Reply(200, backend.document(emptyList<Any>()))
            }
            request.method == "GET" && path.size == 6 && request.path.startsWith("/api/users/me/cards/scan/") -> {
                val user = backend.requireUser(request)
                scans.firstOrNull { it.id == path[5] && it.userId == user.id } ?: throw BackendStandIn.ApiError(404, "001", "Card scan does not exist")
                throw BackendStandIn.ApiError(409, "2124", "No card was read in time")
            }
            else -> null
        }
    }

    /** Starts a card scan at the vehicle whose VIN the QR code holds; a code that is no vehicle's answers code 200. */
    private fun startScan(request: BackendStandIn.Request): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        val vin = with(backend) { request.attributes("user-rfid-card-scan-vehicle").string("vin") }
        if (backend.booking.vehicles.none { it.vin == vin }) throw BackendStandIn.ApiError(404, "200", "No vehicle has this code")
        val scan = CardScan(backend.newId(), user.id, vin)
        scans += scan
        return BackendStandIn.Reply(201, backend.document(backend.resource("user-rfid-card-scan-vehicle", scan.id, mapOf("actionId" to scan.id))))
    }
}
