package keyless.operation

import keyless.command.KeylessOperation

/**
 * The operation a device status item reports on, found from the status id (the command bit).
 */
enum class OperationType {
    LOCK,
    UNLOCK,
    UNKNOWN;

    companion object {
        fun fromStatusId(id: Int): OperationType = when (id) {
            KeylessOperation.LOCK.command.number -> LOCK
            KeylessOperation.UNLOCK.command.number -> UNLOCK
            else -> UNKNOWN
        }
    }
}
