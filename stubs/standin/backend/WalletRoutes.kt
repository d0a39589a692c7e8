// Backend stand-in: the routes of the wallet (tariffs, passes, packs and balance, subscriptions, baskets, vouchers, orders, cards, user card), in memory.
package standin.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Serves the wallet endpoints from memory: route() matches each request's method and path and
 * hands it to a handler, or gives null when it serves no such endpoint. All state lives in this
 * object's lists and maps, mostly keyed by user id, so it is gone when the object is. Nothing
 * reaches a payment provider: charge() only sets the order's status from paymentsSucceed and, when
 * that is true, credits the packs, passes and subscriptions in the basket. A purchase needs a
 * basket, which is created, then given a product, and can get one voucher the user added by code.
 * A basket can be purchased only once. Finished trips with a cost come from the booking part and
 * are listed among the user's orders.
 */
internal class WalletRoutes(private val backend: BackendStandIn) {

    companion object {
        const val CURRENCY = "EUR"

        /**
         * Charging a card is a billing service that is not rebuilt: the stand-in's payment step answers unpaid,
         * so an order stays pending. Only a test sets this to true, to see what a paid order does.
         */
        @Volatile
        var paymentsSucceed: Boolean = false
    }

    class Pack(val id: String, val name: String, val amount: Double, val price: Double, val highlighted: Boolean, val displayOrder: Int)

    class Pass(val id: String, val name: String, val price: Double, val days: Int, val renewable: Boolean)

    class Plan(val id: String, val name: String, val price: Double, val days: Int, val credits: Int)

    /** A user's subscription to [plan]: ACTIVE until cancelled, then CANCELED until its renewal date. */
    class UserSubscription(val id: String, val userId: String, val plan: Plan, val purchasedOn: Date, var status: String = "ACTIVE")

    class Voucher(val id: String, val code: String, val type: String, val value: Double, val expiresOn: Date? = null)

    class BasketProduct(val id: String, val originalProductId: String, val type: String, val price: Double)

    class Basket(val id: String, val userId: String, val products: MutableList<BasketProduct> = mutableListOf(), val vouchers: MutableList<Pair<String, Voucher>> = mutableListOf())

    class Order(val id: String, val userId: String, val number: String, val createdOn: Date, val basket: Basket, val total: Double, var status: String)

    /** The vouchers that a code can add (AUTUMN3 has expired: it is added and listed, but no longer valid); a user's vouchers are those added. */
    private val codes = listOf(
        Voucher(backend.newId(), "WELCOME5", "AMOUNT", 5.0),
        Voucher(backend.newId(), "SPRING10", "PERCENT", 10.0),
        Voucher(backend.newId(), "AUTUMN3", "AMOUNT", 3.0, expiresOn = Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)),
    )
    val packs = listOf(
        Pack("pack-starter", "Starter pack", 10.0, 10.0, highlighted = false, displayOrder = 1),
        Pack("pack-plus", "Plus pack", 25.0, 22.5, highlighted = true, displayOrder = 2),
        Pack("pack-max", "Max pack", 50.0, 42.0, highlighted = false, displayOrder = 3),
    )
    val passes = listOf(
        Pass("pass-day", "Day pass", 9.9, days = 1, renewable = false),
        Pass("pass-monthly", "Monthly pass", 39.0, days = 30, renewable = true),
    )
    val plans = listOf(
        Plan("plan-monthly", "Monthly credits", 19.0, days = 30, credits = 25),
    )
    val subscriptions = mutableListOf<UserSubscription>()
    private val userPasses = mutableMapOf<String, MutableList<Pair<Pass, Date>>>()
    private val balances = mutableMapOf<String, Double>()
    internal val userVouchers = mutableMapOf<String, MutableList<Voucher>>()
    private val baskets = mutableMapOf<String, Basket>()
    /** Each user's linked RFID card numbers. */
    private val userCards = mutableMapOf<String, MutableList<String>>()
    val orders = mutableListOf<Order>()
    /** Finished trips whose charge a retry got paid; the others stay unpaid (the billing step answers unpaid). */
    private val paidTrips = mutableSetOf<String>()

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        val path = request.path.trimEnd('/').split('/').drop(1)
        return when {
            request.method == "GET" && request.path == "/api/tariffs" -> BackendStandIn.Reply(200, backend.document(listOf(tariffResource())))
            request.method == "GET" && request.path == "/api/packs" ->
                BackendStandIn.Reply(200, backend.document(packs.map(::packResource)))
            request.method == "GET" && request.path == "/api/balances/me" -> balance(request)
            request.method == "GET" && request.path == "/api/passes" ->
                BackendStandIn.Reply(200, backend.document(passes.map { passResource(it, null) }))
            request.method == "GET" && request.path == "/api/passes/me" -> {
                val user = backend.requireUser(request)
                BackendStandIn.Reply(200, backend.document(userPasses[user.id].orEmpty().map { (pass, since) -> passResource(pass, since) }))
            }
            path.size == 3 && path[1] == "pass-purchase-order-availabilities" && request.method == "GET" -> {
                backend.requireUser(request)
                if (passes.none { it.id == path[2] }) throw BackendStandIn.ApiError(404, "001", "Pass does not exist")
                BackendStandIn.Reply(204)
            }
            request.method == "POST" && request.path == "/api/baskets" -> createBasket(request)
            path.size == 3 && path[1] == "baskets" && request.method == "GET" ->
                BackendStandIn.Reply(200, backend.document(basketResource(basket(request, path[2]))))
            path.size == 4 && path[1] == "baskets" && path[3] == "products" && request.method == "POST" -> addProduct(request, path[2])
            path.size == 4 && path[1] == "baskets" && path[3] == "vouchers" && request.method == "POST" -> addBasketVoucher(request, path[2])
            path.size == 5 && path[1] == "baskets" && path[3] == "vouchers" && request.method == "DELETE" -> {
                val basket = basket(request, path[2])
                if (!basket.vouchers.removeIf { it.first == path[4] }) throw BackendStandIn.ApiError(404, "001", "Voucher not in basket")
                BackendStandIn.Reply(204)
            }
            request.method == "POST" && request.path == "/api/purchases" -> purchase(request)
            request.method == "GET" && request.path == "/api/orders/me" -> getOrders(request)
            path.size == 5 && path[1] == "orders" && path[3] == "commands" && path[4] == "retry" && request.method == "POST" -> retry(request, path[2])
            request.method == "GET" && request.path == "/api/users/me/vouchers" -> {
                val user = backend.requireUser(request)
                BackendStandIn.Reply(200, backend.document(userVouchers[user.id].orEmpty().map(::voucherResource)))
            }
            request.method == "POST" && request.path == "/api/users/me/vouchers" -> addUserVoucher(request)
            request.method == "GET" && request.path == "/api/subscriptions" ->
                BackendStandIn.Reply(200, backend.document(plans.map { planResource("subscriptions", it) }))
            path.size == 3 && path[1] == "subscriptions" && request.method == "GET" ->
                BackendStandIn.Reply(200, backend.document(planResource("subscription", plans.firstOrNull { it.id == path[2] }
                    ?: throw BackendStandIn.ApiError(404, "001", "Subscription does not exist"))))
            request.method == "GET" && request.path == "/api/customer-subscriptions/me" -> {
                val user = backend.requireUser(request)
                BackendStandIn.Reply(200, backend.document(subscriptions.filter { it.userId == user.id }.map(::userSubscriptionResource)))
            }
            path.size == 4 && path[1] == "customer-subscriptions" && path[3] == "commands" && request.method == "POST" -> cancel(request, path[2])
            request.path == "/api/users/me/cards" -> cards(request)
            else -> null
        }
    }

    /** The one tariff: a time rate per minute (active, paused), a distance rate past 100 km and an unlock fee. */
    private fun tariffResource() = backend.resource("tariffs", "tariff-standard", mapOf(
        "name" to "Standard", "currency" to CURRENCY, "vat" to 21.0,
        "descriptions" to listOf(mapOf("language" to "en", "value" to "Pay per minute of your trip")),
        "timeRates" to listOf(mapOf("activeAmount" to 0.3, "pausedAmount" to 0.1, "selectedUnit" to "minutes", "from" to mapOf("unit" to "minutes", "value" to 0))),
        "rates" to listOf(mapOf("amount" to 0.25, "selectedUnit" to "kilometers", "from" to mapOf("unit" to "kilometers", "value" to 100))),
        "fees" to listOf(mapOf("name" to "Unlock", "amount" to 1.0, "fromSeconds" to 0)),
    ))

    /** The user's RFID card: GET lists the linked numbers, POST links one (an empty number answers 400), DELETE unlinks them (none linked: 404, code 196). */
    private fun cards(request: BackendStandIn.Request): BackendStandIn.Reply? {
        val cards = userCards.getOrPut(backend.requireUser(request).id) { mutableListOf() }
        return when (request.method) {
            "GET" -> BackendStandIn.Reply(200, backend.document(backend.resource("user-rfid-card", "me", mapOf("cardNumbers" to cards.toList()))))
            "POST" -> {
                val number = with(backend) { request.attributes("user-rfid-card").string("cardNumber") }
                if (number.isEmpty()) throw BackendStandIn.ApiError(400, "1001", "A card number is required")
                if (number !in cards) cards += number
                BackendStandIn.Reply(204)
            }
            "DELETE" -> {
                if (cards.isEmpty()) throw BackendStandIn.ApiError(404, "196", "The user has no card")
                cards.clear()
                BackendStandIn.Reply(204)
            }
            else -> null
        }
    }

    private fun balance(request: BackendStandIn.Request): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        val amount = balances[user.id] ?: 0.0
        return BackendStandIn.Reply(200, backend.document(backend.resource("giracoin-balance", user.id, mapOf("amount" to amount, "subBalances" to emptyList<Any>()))))
    }

    private fun packResource(pack: Pack) = backend.resource(
        "pack", pack.id,
        mapOf(
            "name" to pack.name, "status" to "active", "amount" to pack.amount, "price" to pack.price, "vat" to 21.0,
            "highlighted" to pack.highlighted, "displayOrder" to pack.displayOrder, "termsAndConditions" to "Credits never expire.",
            "currency" to CURRENCY,
        ),
    )

    private val dates = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** A pass on sale, or (with the date it was bought) one of the user's; its validity in minutes. */
    private fun passResource(pass: Pass, boughtOn: Date?): Map<String, Any?> {
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        return backend.resource(
            "passes", pass.id,
            mapOf(
                "name" to pass.name, "status" to "active", "price" to pass.price, "currency" to CURRENCY, "renewable" to pass.renewable,
                "purchasable" to mapOf("start" to dates.format(Date(now - 30 * day)), "end" to dates.format(Date(now + 365 * day))),
                "validityPeriod" to mapOf("startsOn" to boughtOn?.let(dates::format), "duration" to pass.days * 24 * 60),
                "tariffBefore" to mapOf("price" to 0.0, "fraction" to 1), "displayOrder" to passes.indexOf(pass) + 1,
                "passUses" to if (boughtOn == null) null else emptyList<Any>(),
            ),
        )
    }

    private fun voucherResource(voucher: Voucher) = backend.resource(
        "user-vouchers", voucher.id,
        mapOf(
            "type" to voucher.type, "value" to voucher.value.toString(), "code" to voucher.code, "currency" to CURRENCY,
            "expirationDate" to voucher.expiresOn?.let(dates::format),
        ),
    )

    private fun basket(request: BackendStandIn.Request, id: String): Basket {
        val user = backend.requireUser(request)
        return baskets[id]?.takeIf { it.userId == user.id } ?: throw BackendStandIn.ApiError(404, "001", "Basket does not exist")
    }

    private fun createBasket(request: BackendStandIn.Request): BackendStandIn.Reply {
        val basket = Basket(backend.newId(), backend.requireUser(request).id)
        baskets[basket.id] = basket
        return BackendStandIn.Reply(201, backend.document(basketResource(basket)))
    }

    /** A product's price, less the discount of the basket's voucher. */
    private fun discount(basket: Basket, price: Double): Double = basket.vouchers.firstOrNull()?.second?.let {
        if (it.type == "PERCENT") price * it.value / 100 else minOf(price, it.value)
    } ?: 0.0

    private fun total(basket: Basket): Double = basket.products.sumOf { it.price - discount(basket, it.price) }

    private fun basketResource(basket: Basket): Map<String, Any?> = backend.resource(
        "baskets", basket.id,
        mapOf(
            "customerId" to basket.userId,
            "totalPrice" to mapOf("amount" to total(basket), "currency" to CURRENCY),
            "products" to basket.products.map { product ->
                mapOf(
                    "id" to product.id, "originalProductId" to product.originalProductId, "type" to product.type,
                    "totalPrice" to mapOf("amount" to product.price - discount(basket, product.price), "currency" to CURRENCY),
                    "discounts" to basket.vouchers.map { (id, voucher) ->
                        mapOf(
                            "id" to id, "originalVoucherId" to voucher.id, "code" to voucher.code,
                            "discount" to mapOf("amount" to discount(basket, product.price), "currency" to CURRENCY),
                        )
                    },
                )
            },
        ),
    )

    private fun addProduct(request: BackendStandIn.Request, basketId: String): BackendStandIn.Reply {
        val basket = basket(request, basketId)
        val attributes = with(backend) { request.attributes("basket-products") }
        val productId = with(backend) { attributes.string("originalProductId") }
        val price = when (val type = with(backend) { attributes.string("type") }) {
            "PACK" -> packs.firstOrNull { it.id == productId }?.price
            "PASS" -> passes.firstOrNull { it.id == productId }?.price
            "SUBSCRIPTION" -> plans.firstOrNull { it.id == productId }?.price
            else -> throw BackendStandIn.ApiError(400, "930", "Products of type $type can't be sold here")
        } ?: throw BackendStandIn.ApiError(404, "001", "Product does not exist")
        basket.products.clear()
        basket.products += BasketProduct(backend.newId(), productId, with(backend) { attributes.string("type") }, price)
        return BackendStandIn.Reply(204)
    }

    private fun addBasketVoucher(request: BackendStandIn.Request, basketId: String): BackendStandIn.Reply {
        val basket = basket(request, basketId)
        val user = backend.requireUser(request)
        val voucherId = with(backend) { request.attributes("basket-vouchers").string("originalVoucherId") }
        val voucher = userVouchers[user.id].orEmpty().firstOrNull { it.id == voucherId }
            ?: throw BackendStandIn.ApiError(404, "001", "Voucher does not exist")
        basket.vouchers.clear()
        basket.vouchers += backend.newId() to voucher
        return BackendStandIn.Reply(204)
    }

    private fun addUserVoucher(request: BackendStandIn.Request): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        val code = with(backend) { request.attributes("user-vouchers").string("code") }
        val voucher = codes.firstOrNull { it.code.equals(code, ignoreCase = true) }
            ?: throw BackendStandIn.ApiError(404, "805", "Voucher code does not exist")
        val mine = userVouchers.getOrPut(user.id) { mutableListOf() }
        if (mine.any { it.id == voucher.id }) throw BackendStandIn.ApiError(409, "800", "Voucher already added")
        mine += voucher
        return BackendStandIn.Reply(204)
    }

    /** Orders the basket and charges it; the charge answers unpaid unless a test set [paymentsSucceed]. */
    private fun purchase(request: BackendStandIn.Request): BackendStandIn.Reply {
        val basketId = with(backend) { request.attributes("purchases").string("basketId") }
        val basket = basket(request, basketId)
        if (basket.products.isEmpty()) throw BackendStandIn.ApiError(400, "931", "The basket is empty")
        if (orders.any { it.basket === basket }) throw BackendStandIn.ApiError(409, "934", "The basket was already purchased")
        val order = Order(backend.newId(), basket.userId, "%06d".format(orders.size + 1), Date(), basket, total(basket), "PENDING_PAYMENT")
        orders += order
        charge(order)
        return BackendStandIn.Reply(204)
    }

    private fun charge(order: Order) {
        if (!paymentsSucceed) {
            order.status = "PAYMENT_FAILED"
            return
        }
        order.status = "PURCHASED"
        order.basket.products.filter { it.type == "PACK" }.forEach { product ->
            val pack = packs.first { it.id == product.originalProductId }
            balances[order.userId] = (balances[order.userId] ?: 0.0) + pack.amount
        }
        order.basket.products.filter { it.type == "PASS" }.forEach { product ->
            userPasses.getOrPut(order.userId) { mutableListOf() } += passes.first { it.id == product.originalProductId } to Date()
        }
        order.basket.products.filter { it.type == "SUBSCRIPTION" }.forEach { product ->
            subscriptions += UserSubscription(backend.newId(), order.userId, plans.first { it.id == product.originalProductId }, Date())
        }
    }

    private fun planResource(type: String, plan: Plan) = backend.resource(
        type, plan.id,
        mapOf(
            "name" to plan.name, "price" to mapOf("amount" to plan.price, "currency" to CURRENCY), "vat" to 21.0,
            "perk" to mapOf("type" to "CREDITS", "value" to plan.credits.toString()),
            "renewalFrequency" to mapOf("unit" to "DAYS", "value" to plan.days),
        ),
    )

    private fun userSubscriptionResource(subscription: UserSubscription): Map<String, Any?> {
        val renewal = dates.format(Date(subscription.purchasedOn.time + subscription.plan.days * 24 * 60 * 60 * 1000L))
        val active = subscription.status == "ACTIVE"
        return backend.resource(
            "customer-subscriptions", subscription.id,
            mapOf(
                "name" to subscription.plan.name, "status" to subscription.status,
                "price" to mapOf("amount" to subscription.plan.price, "currency" to CURRENCY),
                "perk" to mapOf("type" to "CREDITS", "value" to subscription.plan.credits.toString()),
                "renewalFrequency" to mapOf("unit" to "DAYS", "value" to subscription.plan.days),
                "purchasedOn" to dates.format(subscription.purchasedOn),
                "renewalOn" to if (active) renewal else null, "expiresOn" to if (active) null else renewal,
            ),
        )
    }

    /** Cancels the user's active subscription: it stays usable until its renewal date, and doesn't renew. */
    private fun cancel(request: BackendStandIn.Request, id: String): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        with(backend) { request.data("cancel-subscription-commands") }
        val subscription = subscriptions.firstOrNull { it.id == id && it.userId == user.id }
            ?: throw BackendStandIn.ApiError(404, "001", "Subscription does not exist")
        if (subscription.status != "ACTIVE") throw BackendStandIn.ApiError(409, "950", "Subscription is not active")
        subscription.status = "CANCELED"
        return BackendStandIn.Reply(204)
    }

    private fun getOrders(request: BackendStandIn.Request): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        val unpaidOnly = request.query["filter[unpaid]"] != "false"
        val mine = orders.filter { it.userId == user.id && (!unpaidOnly || it.status != "PURCHASED") }
        val trips = chargedTrips(user.id).filter { !unpaidOnly || it.id !in paidTrips }.map { trip ->
            backend.resource(
                "order", trip.id,
                mapOf(
                    "productType" to "BOOKING", "orderNumber" to trip.attributes["referenceId"],
                    "createdOn" to trip.attributes["finishedOn"],
                    "price" to mapOf("amount" to trip.attributes["totalCost"], "currency" to trip.attributes["currency"]),
                    "retryable" to (trip.id !in paidTrips),
                ),
            )
        }
        return BackendStandIn.Reply(200, backend.document(trips + mine.map { order ->
            backend.resource(
                "order", order.id,
                mapOf(
                    // The app's orders know the BOOKING product type alone (other values would not parse): a basket's
                    // order (pack, pass, subscription) goes without one, and the app leaves it out of its pending list.
                    "orderNumber" to order.number,
                    "createdOn" to dates.format(order.createdOn), "price" to mapOf("amount" to order.total, "currency" to CURRENCY),
                    "retryable" to (order.status == "PAYMENT_FAILED"),
                ),
            )
        }))
    }

    private fun retry(request: BackendStandIn.Request, orderId: String): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        if (chargedTrips(user.id).any { it.id == orderId }) {
            if (orderId in paidTrips) throw BackendStandIn.ApiError(409, "1022", "Order is already paid")
            if (paymentsSucceed) paidTrips += orderId
            return BackendStandIn.Reply(204)
        }
        val order = orders.firstOrNull { it.id == orderId && it.userId == user.id } ?: throw BackendStandIn.ApiError(404, "001", "Order does not exist")
        if (order.status != "PAYMENT_FAILED") throw BackendStandIn.ApiError(409, "001", "Order is not pending payment")
        charge(order)
        return BackendStandIn.Reply(204)
    }

    /** The user's finished trips with a cost: each is a booking order, charged by the billing step. */
    private fun chargedTrips(userId: String) = backend.booking.bookings.values.filter {
        it.userId == userId && it.attributes["status"] == "FINISHED" && ((it.attributes["totalCost"] as? Number)?.toDouble() ?: 0.0) > 0.0
    }
}
