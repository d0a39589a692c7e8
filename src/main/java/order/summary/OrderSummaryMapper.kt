/*
 * Maps orders into list rows and a combined price total. toListModel picks the row builder by the
 * order's subtype, and toListRow fills the row's id, status, number, date and price, with the date
 * and price text coming from the injected formatters. formatTotal sums the amounts only when every
 * order shares the first order's currency code.
 */
package order.summary

import orders.Order as Booking
import app.format.CurrencyFormatter
import app.format.DateFormatter
import app.booking.model.Booking as OrderListItem
import java.util.Date

class OrderSummaryMapper(
    private val currencyFormatter: CurrencyFormatter,
    private val dateFormatter: DateFormatter,
) {

    fun toListModel(order: Booking): OrderListItem = order.let {
        when (it) {
            is Booking.Booking -> toListRow(it)
        }
    }

    private fun toListRow(order: Booking.Booking) = order.run {
        OrderListItem.OrderListRow(
            id = id,
            orderStatus = if (retryable) OrderListItem.OrderStatus.PENDING_TO_PAY
            else OrderListItem.OrderStatus.PROCESSING_PAYMENT,
            orderNumber = orderNumber,
            orderDate = formatDate(createdOn),
            price = formatAmount(priceAmount, priceCurrencyCode)
        )
    }

    private fun formatDate(date: Date) =
        dateFormatter.formatDayMonthYearShort(date)

    private fun formatAmount(currencyAmount: Double, currencyCode: String): String =
        currencyFormatter.formatCurrency(currencyAmount, currencyCode)

    // Null when the list is empty or the orders use different currencies
    fun formatTotal(orders: List<Booking>): String? {
        val currencyCode = orders.firstOrNull()?.priceCurrencyCode
        // On an empty list currencyCode is null and all() returns true, so the let below yields
        // null. For codes EUR, EUR and USD, the USD order does not match EUR, so the method
        // returns null.
        if (!orders.all { it.priceCurrencyCode == currencyCode }) return null
        return currencyCode?.let {
            formatAmount(orders.sumOf { it.priceAmount }, currencyCode)
        }
    }
}
