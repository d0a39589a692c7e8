// Backend stand-in: the routes of end of trip (a voucher checked for the trip and taken off its price, the trip's tariff), damages,
// parking images, a finished booking's detailed order and rating, booking detail and history, in memory.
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

    /** The ratings that users gave their finished trips, by booking id: the rate (1 to 5) and the reason. */
    val ratings = mutableMapOf<String, Pair<Int, String>>()

    private companion object {
        val VOUCHER = Regex("^/api/bookings/([^/]+)/vouchers/([^/]+)$")
        val TARIFF = Regex("^/api/bookings/([^/]+)/relationships/tariff$")
        val RATE = Regex("^/api/bookings/([^/]+)/rate$")
        val DAMAGES = Regex("^/api/vehicles/([^/]+)/damages$")
        val DAMAGE_IMAGES = Regex("^/api/vehicles/([^/]+)/damages/([^/]+)/images$")
        val PARKING_IMAGES = Regex("^/api/bookings/([^/]+)/parking-images$")
    }

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        if (request.method == "GET" && request.path == "/api/detailed-orders/me") return detailedOrders(request)
        VOUCHER.matchEntire(request.path)?.takeIf { request.method == "GET" }?.let { return checkVoucher(request, it.groupValues[1], it.groupValues[2]) }
        TARIFF.matchEntire(request.path)?.takeIf { request.method == "GET" }?.let { return tariff(request, it.groupValues[1]) }
        if (request.method != "POST") return null
        RATE.matchEntire(request.path)?.let { return rate(request, it.groupValues[1]) }
        DAMAGES.matchEntire(request.path)?.let { return reportDamage(request, it.groupValues[1]) }
        DAMAGE_IMAGES.matchEntire(request.path)?.let { return addDamageImage(request, it.groupValues[1], it.groupValues[2]) }
        PARKING_IMAGES.matchEntire(request.path)?.let { return addParkingImage(request, it.groupValues[1]) }
        return null
    }

    /** The user's own booking with [id]. */
    private fun ownBooking(request: BackendStandIn.Request, id: String): StoredBooking {
        val user = backend.requireUser(request)
        return backend.booking.bookings[id]?.takeIf { it.userId == user.id } ?: throw BackendStandIn.ApiError(404, "200", "Booking does not exist")
    }

    /** The user's voucher with [code] that has not expired, or null. */
    private fun validVoucher(userId: String, code: String): WalletRoutes.Voucher? =
        backend.wallet.userVouchers[userId].orEmpty().firstOrNull { it.code.equals(code, ignoreCase = true) && it.expiresOn?.before(Date()) != true }

    /** Whether the user's voucher [code] can be used for the user's open trip [bookingId] (804 when the trip has ended, 805 when the user has no such valid voucher). */
    private fun checkVoucher(request: BackendStandIn.Request, bookingId: String, code: String): BackendStandIn.Reply {
        val booking = ownBooking(request, bookingId)
        if (booking.attributes["status"] !in setOf("ACTIVATED", "PAUSED")) throw BackendStandIn.ApiError(400, "804", "The trip is not open")
        validVoucher(booking.userId, code) ?: throw BackendStandIn.ApiError(404, "805", "No such voucher")
        return BackendStandIn.Reply(204)
    }

    /**
     * Takes the user's voucher [code] off the price of [booking], just finished and priced (an amount, at most the price, or
     * a percentage of it), and uses the voucher up; a voucher that is no longer valid leaves the price.
     */
    internal fun applyVoucher(booking: StoredBooking, code: String) {
        val voucher = validVoucher(booking.userId, code) ?: return
        @Suppress("UNCHECKED_CAST")
        val cost = booking.attributes["cost"] as Map<String, Any?>
        val price = (cost["totalAmount"] as Number).toDouble()
        val discount = Math.round((if (voucher.type == "PERCENT") price * voucher.value / 100 else minOf(price, voucher.value)) * 100) / 100.0
        val total = Math.round((price - discount) * 100) / 100.0
        booking.attributes["totalCost"] = total
        booking.attributes["voucher"] = mapOf("type" to voucher.type, "value" to voucher.value, "code" to voucher.code)
        booking.attributes["cost"] = cost + mapOf("totalAmount" to total, "chargedCashAmount" to total,
            "voucherCost" to mapOf("voucherType" to voucher.type, "discount" to discount))
        backend.wallet.userVouchers[booking.userId]?.remove(voucher)
    }

    /** The tariff that the user's trip [bookingId] is priced by (TripRoutes' rates a started minute, active and paused). */
    private fun tariff(request: BackendStandIn.Request, bookingId: String): BackendStandIn.Reply {
        ownBooking(request, bookingId)
        return BackendStandIn.Reply(200, backend.document(backend.resource("tariffs", "tariff-trip", mapOf(
            "name" to "Per minute", "currency" to TripRoutes.CURRENCY,
            "descriptions" to listOf(mapOf("language" to "en", "value" to "Pay per started minute of your trip")),
            "timeRates" to listOf(mapOf("activeAmount" to TripRoutes.PRICE_PER_ACTIVE_MINUTE, "pausedAmount" to TripRoutes.PRICE_PER_PAUSED_MINUTE,
                "selectedUnit" to "minutes", "from" to mapOf("unit" to "minutes", "value" to 0))),
        ))))
    }

    /** Stores the user's rating (1 to 5, with a reason) of their finished trip [bookingId]. */
    private fun rate(request: BackendStandIn.Request, bookingId: String): BackendStandIn.Reply {
        val booking = ownBooking(request, bookingId)
        if (booking.attributes["status"] != "FINISHED") throw BackendStandIn.ApiError(409, "212", "Only a finished trip can be rated")
        val attributes = with(backend) { request.attributes() }
        val rate = (attributes["rate"] as? Number)?.toInt()?.takeIf { it in 1..5 } ?: throw BackendStandIn.ApiError(400, "1001", "A rate from 1 to 5 is required")
        ratings[bookingId] = rate to with(backend) { attributes.string("reason") }
        return BackendStandIn.Reply(204)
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
     * has an order for its price less its voucher, paid by card for its total, purchased unless its charge left another status
     * (the booking's orderStatus, e.g. PAYMENT_FAILED); any other booking has none (an empty list).
     */
    private fun detailedOrders(request: BackendStandIn.Request): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        val bookingId = request.query["filter[product-id]"] ?: throw BackendStandIn.ApiError(400, "1001", "filter[product-id] is required")
        val booking = backend.booking.bookings[bookingId]?.takeIf { it.userId == user.id }
        val cost = booking?.attributes?.get("cost") as? Map<*, *> ?: return BackendStandIn.Reply(200, backend.document(emptyList<Any>()))
        val price = mapOf("amount" to cost["totalAmount"], "currency" to cost["currency"])
        // The product's price is the trip's before its voucher, which is a discount (a negative amount) of the product.
        val discount = ((cost["voucherCost"] as? Map<*, *>)?.get("discount") as? Number)?.toDouble()
        val discounts = listOfNotNull(discount?.let { mapOf("type" to "VOUCHER", "amount" to -it, "name" to (booking.attributes["voucher"] as Map<*, *>)["code"]) })
        val productPrice = mapOf("amount" to (cost["totalAmount"] as Number).toDouble() + (discount ?: 0.0), "currency" to cost["currency"])
        val order = backend.resource("detailed-order", "order-$bookingId", mapOf(
            "status" to (booking.attributes["orderStatus"] ?: "PURCHASED"),
            "product" to mapOf("id" to bookingId, "price" to productPrice, "bookingReference" to booking.attributes["referenceId"], "discounts" to discounts),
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
