// Backend stand-in: the routes of end of trip, damages, parking images, a finished booking's detailed order, booking detail and history, in memory.
package standin.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class TripEndRoutes(private val backend: BackendStandIn) {

    /** A damage reported on a vehicle, with the image files sent for it (their multipart bodies). */
    class Damage(val id: String, val userId: String, val vehicleId: String, val attributes: Map<String, Any?>, val images: MutableList<String> = mutableListOf())

    /** The damages reported, by id. */
    val damages = mutableMapOf<String, Damage>()

    /** The photos of the parked vehicle sent at the end of each booking (their multipart bodies), by booking id. */
    val parkingImages = mutableMapOf<String, MutableList<String>>()

    private companion object {
        val DAMAGES = Regex("^/api/vehicles/([^/]+)/damages$")
        val DAMAGE_IMAGES = Regex("^/api/vehicles/([^/]+)/damages/([^/]+)/images$")
        val PARKING_IMAGES = Regex("^/api/bookings/([^/]+)/parking-images$")
    }

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        if (request.method == "GET" && request.path == "/api/detailed-orders/me") return detailedOrders(request)
        if (request.method != "POST") return null
        DAMAGES.matchEntire(request.path)?.let { return reportDamage(request, it.groupValues[1]) }
        DAMAGE_IMAGES.matchEntire(request.path)?.let { return addDamageImage(request, it.groupValues[1], it.groupValues[2]) }
        PARKING_IMAGES.matchEntire(request.path)?.let { return addParkingImage(request, it.groupValues[1]) }
        return null
    }

    private fun reportDamage(request: BackendStandIn.Request, vehicleId: String): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        if (backend.booking.vehicles.none { it.id == vehicleId }) throw BackendStandIn.ApiError(404, "300", "Vehicle does not exist")
        val attributes = with(backend) { request.attributes("vehicle-damages") }
        if (with(backend) { attributes.string("title") }.isEmpty()) throw BackendStandIn.ApiError(400, "1001", "A damage needs a title")
        val damage = Damage(backend.newId(), user.id, vehicleId, mapOf(
            "title" to attributes["title"], "description" to attributes["description"], "bookingId" to attributes["bookingId"],
            "createdOn" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()),
        ))
        damages[damage.id] = damage
        return BackendStandIn.Reply(201, backend.document(backend.resource("vehicle-damages", damage.id, damage.attributes)))
    }

    private fun addDamageImage(request: BackendStandIn.Request, vehicleId: String, damageId: String): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        val damage = damages[damageId]?.takeIf { it.vehicleId == vehicleId && it.userId == user.id }
            ?: throw BackendStandIn.ApiError(404, "300", "Damage does not exist")
        damage.images += image(request)
        return BackendStandIn.Reply(204)
    }

    /**
     * The user's detailed order of one product (filter[product-id]: a booking): a priced (finished) trip
     * has an order paid by card for its total, purchased unless its charge left another status
     * (the booking's orderStatus, e.g. PAYMENT_FAILED); any other booking has none (an empty list).
     */
    private fun detailedOrders(request: BackendStandIn.Request): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        val bookingId = request.query["filter[product-id]"] ?: throw BackendStandIn.ApiError(400, "1001", "filter[product-id] is required")
        val booking = backend.booking.bookings[bookingId]?.takeIf { it.userId == user.id }
        val cost = booking?.attributes?.get("cost") as? Map<*, *> ?: return BackendStandIn.Reply(200, backend.document(emptyList<Any>()))
        val price = mapOf("amount" to cost["totalAmount"], "currency" to cost["currency"])
        val order = backend.resource("detailed-order", "order-$bookingId", mapOf(
            "status" to (booking.attributes["orderStatus"] ?: "PURCHASED"),
            "product" to mapOf("id" to bookingId, "price" to price, "bookingReference" to booking.attributes["referenceId"], "discounts" to emptyList<Any>()),
            "paymentEvents" to listOf(mapOf("id" to "payment-$bookingId", "type" to "PAYMENT", "price" to price,
                "concepts" to listOf(mapOf("id" to "card-$bookingId", "type" to "CARD", "amount" to cost["chargedCashAmount"])))),
        ))
        return BackendStandIn.Reply(200, backend.document(listOf(order)))
    }

    private fun addParkingImage(request: BackendStandIn.Request, bookingId: String): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        backend.booking.bookings[bookingId]?.takeIf { it.userId == user.id } ?: throw BackendStandIn.ApiError(404, "200", "Booking does not exist")
        parkingImages.getOrPut(bookingId) { mutableListOf() } += image(request)
        return BackendStandIn.Reply(204)
    }

    /** The file part of a multipart request, refused when there is none. */
    private fun image(request: BackendStandIn.Request): String =
        (request.body["multipart"] as? String)?.takeIf { "filename=" in it } ?: throw BackendStandIn.ApiError(400, "1001", "An image file part is required")
}
