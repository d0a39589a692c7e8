/*
 * Drives the orders repository through its three use cases against a hand-written OrderApi.
 * Mutable fields script each case: unpaid sets what the read returns, failing makes the read and
 * the retry throw IOException, and retried records the retried ids. The repository writes to a
 * MutableStateFlow that starts at OrderState.Initial, and the tests read it back through
 * GetOrdersFlowUseCase. Unconfined keeps the work on the runBlocking thread.
 */
package app.orders

import app.orders.usecase.GetAllOrdersUseCase
import app.orders.usecase.GetOrdersByIdsUseCase
import app.orders.usecase.GetOrdersFlowUseCase
import app.orders2.OrdersRepositoryImpl
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import orders.Order
import orders.OrderState
import result.Result2
import seat.code.galnotec.api.common.PriceApiModel
import seat.code.galnotec.api.order.OrderApi
import seat.code.galnotec.api.order.model.OrderApiModel
import seat.code.galnotec.api.order.model.OrderDetailApiModel

/** The pending orders job: the unpaid orders are read into the orders stream, and retried. */
class PendingOrdersTest {

    /**
     * Each test sets these before acting. JUnit's new instance per test resets them to the values
     * shown.
     */
    private var unpaid: List<OrderApiModel> = emptyList()
    private var failing = false
    private val retried = mutableListOf<String>()
    private val api = object : OrderApi {
        override fun getDetailedOrder(productId: String): List<OrderDetailApiModel> = emptyList()
        // One switch covers both calls, so a test can make the read and the retry fail alike.
        override fun getUnpaidOrders(): List<OrderApiModel> = if (failing) throw IOException("offline") else unpaid
        override fun retryPendingOrder(orderId: String) {
            if (failing) throw IOException("offline")
            retried += orderId
        }
    }
    /**
     * The flow starts at Initial. A failed read must leave it there.
     */
    private val repository = OrdersRepositoryImpl(OrderRepositoryImpl(api), MutableStateFlow(OrderState.Initial), Dispatchers.Unconfined)
    private val pendingOrders = GetOrdersFlowUseCase(repository)
    private val update = GetAllOrdersUseCase(repository)
    private val retry = GetOrdersByIdsUseCase(repository)

    private fun order(id: String, type: OrderApiModel.ProductType) =
        OrderApiModel(productType = type, orderNumber = "N-$id", price = PriceApiModel(12.5, "EUR"), retryable = true).apply { setId(id) }

    @Test
    fun unpaidBookingOrdersBecomePendingAndTheOthersAreSkipped() = runBlocking {
        // o2 has type UNKNOWN and must be left out of the pending list.
        unpaid = listOf(order("o1", OrderApiModel.ProductType.BOOKING), order("o2", OrderApiModel.ProductType.UNKNOWN))

        assertEquals(Result2.Success(Unit), update())

        // The state flow's value is read straight after update, with no collector needed.
        val state = pendingOrders().value as OrderState.Pending
        val booking = state.orders.single() as Order.Booking
        assertEquals("o1" to "N-o1", booking.id to booking.orderNumber)
        assertEquals(12.5 to "EUR", booking.priceAmount to booking.priceCurrencyCode)
    }

    @Test
    fun noUnpaidOrderEndsThePendingState() = runBlocking {
        unpaid = emptyList()

        update()

        // An empty unpaid list moves the state to Terminal, not to an empty Pending.
        assertEquals(OrderState.Terminal, pendingOrders().value)
    }

    @Test
    fun aFailedReadLeavesTheStateAndReportsFailure() = runBlocking {
        failing = true

        assertTrue(update().isFailure)
        assertEquals(OrderState.Initial, pendingOrders().value)
    }

    @Test
    fun retryCallsTheBackendForEachOrderAndFailsWhenACallFails() = runBlocking {
        assertEquals(Result2.Success(Unit), retry(setOf("o1", "o2")))
        // The ids are compared as a set, so call order does not matter.
        assertEquals(setOf("o1", "o2"), retried.toSet())

        failing = true
        // One failing backend call makes the whole retry a failure.
        assertTrue(retry(setOf("o3")).isFailure)
    }
}
