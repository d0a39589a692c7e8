package ordermodel

import orders.Order

/** An order that is still to be paid: the orders domain model. */
typealias UnpaidOrder = Order
