package command

import android.app.Application
import keyless.command.KeylessOperation
import keyless.command.Logger2

/**
 * What the telematics executor is asked to do.
 */
sealed class Orders {
    data class Initialize(val application: Application, val token: String, val logger: Logger2) : Orders()
    object Connect : Orders()
    object Disconnect : Orders()

    /**
     * A command for the car, sent as its keyless operation.
     */
    sealed class Order(val operation: KeylessOperation) : Orders() {
        object Lock : Order(KeylessOperation.LOCK)
        object Unlock : Order(KeylessOperation.UNLOCK)
    }
}

/**
 * What a successful order gave.
 */
sealed class OrderResult {
    object Initialized : OrderResult()
    object Connected : OrderResult()
    object Disconnected : OrderResult()
    data class CommandExecuted(val order: Orders.Order) : OrderResult()
}
