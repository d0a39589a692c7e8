package app.bindings

import app.notifications4.OrderNotificationOne
import mh.TypeReference

/**
 * Subclassed so OrderNotificationOne survives erasure as the superclass type argument.
 */
class OrderNotificationOneTypeToken : TypeReference<OrderNotificationOne>()
