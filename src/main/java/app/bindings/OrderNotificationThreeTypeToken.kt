package app.bindings

import app.notifications4.OrderNotificationThree
import mh.TypeReference

/**
 * Subclassed so OrderNotificationThree survives erasure as the superclass type argument.
 */
class OrderNotificationThreeTypeToken : TypeReference<OrderNotificationThree>()
