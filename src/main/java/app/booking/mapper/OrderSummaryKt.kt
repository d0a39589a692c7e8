/*
 * Converts a possibly null order API model into an OrderDetail summary. The status comes from an
 * ordered when over private status checks. The amounts come from private helpers that sum the card
 * and credit concepts of PAYMENT events, pick one common payment currency, and total or name the
 * product discounts. A null model or a missing list makes each helper return null, except
 * getDiscountNames, which falls back to an empty list.
 */
package app.booking.mapper

import booking5.OrderDetail
import booking5.OrderDetail.OrderStatus
import seat.code.galnotec.api.order.model.OrderDetailApiModel

/**
 * Sums the CARD concept amounts across all PAYMENT events, where a missing concept list or amount
 * counts as 0.0. For example, events holding card concepts of 10.0 and 5.5 give 15.5.
 */
private fun OrderDetailApiModel?.getCardPaymentsTotal() = this
    ?.paymentEvents
    ?.filter { it.type == OrderDetailApiModel.PaymentEvent.Type.PAYMENT }
    ?.sumOf { event ->
        event.concepts
            ?.filter { it.type == OrderDetailApiModel.PaymentEvent.Concept.Type.CARD }
            ?.sumOf { it.amount ?: 0.0 } ?: 0.0
    }

/**
 * Returns a currency only when every priced PAYMENT event shares one. Two different currencies, or
 * none at all, give null.
 */
private fun OrderDetailApiModel?.getPaymentCurrency() = this?.paymentEvents
    ?.filter { it.type == OrderDetailApiModel.PaymentEvent.Type.PAYMENT }
    ?.mapNotNull { it.price?.currency }
    ?.distinct()
    ?.singleOrNull()

/**
 * Totals every discount whatever its type, counting null amounts as 0.0.
 */
private fun OrderDetailApiModel?.getDiscountTotal(): Double? = this?.product?.discounts
    ?.sumOf { it.amount ?: 0.0 }

private fun OrderDetailApiModel?.getDiscountNames(discountType: OrderDetailApiModel.Product.Discounts.Type) =
    this?.product?.discounts
        ?.filter { it.type == discountType }
        ?.mapNotNull { it.name } ?: listOf()

private fun OrderDetailApiModel?.getCreditConceptsTotal() = this
    ?.paymentEvents
    ?.filter { it.type == OrderDetailApiModel.PaymentEvent.Type.PAYMENT }
    ?.sumOf { event ->
        event.concepts
            ?.filter { it.type == OrderDetailApiModel.PaymentEvent.Concept.Type.CREDIT }
            ?.sumOf { it.amount ?: 0.0 } ?: 0.0
    }

private fun OrderDetailApiModel.isPaid() = status == OrderDetailApiModel.OrderStatus.PURCHASED ||
        status == OrderDetailApiModel.OrderStatus.REFUNDED ||
        status == OrderDetailApiModel.OrderStatus.PENDING_REFUND ||
        status == OrderDetailApiModel.OrderStatus.REFUND_FAILED

private fun OrderDetailApiModel.isPaymentFailed() =
    status == OrderDetailApiModel.OrderStatus.PAYMENT_FAILED ||
            status == OrderDetailApiModel.OrderStatus.PENDING_RETRY

private fun OrderDetailApiModel.isProcessing() =
    status == OrderDetailApiModel.OrderStatus.CREATED ||
            status == OrderDetailApiModel.OrderStatus.PENDING_PAYMENT

fun OrderDetailApiModel?.toOrderSummary(bookingId: String) = OrderDetail(
    status = when {
        // Null is tested first, so the non-null status checks below can run on the smart-cast
        // receiver.
        this == null -> OrderStatus.NOT_EXISTS
        isProcessing() -> OrderStatus.PROCESSING
        isPaymentFailed() -> OrderStatus.PAYMENT_FAILED
        // Statuses that match none of the checks also fall through to NOT_EXISTS.
        isPaid() -> OrderStatus.PAID
        else -> OrderStatus.NOT_EXISTS
    },
    bookingId = bookingId,
    paidAmount = getCardPaymentsTotal(),
    paidCurrency = getPaymentCurrency(),
    productAmount = this?.product?.price?.amount,
    productCurrency = this?.product?.price?.currency,
    discountAmount = getDiscountTotal(),
    discountCurrency = this?.product?.price?.currency,
    usedCredits = getCreditConceptsTotal(),
    usedPassNames = getDiscountNames(OrderDetailApiModel.Product.Discounts.Type.PASS),
    usedVoucherNames = getDiscountNames(OrderDetailApiModel.Product.Discounts.Type.VOUCHER)
)
